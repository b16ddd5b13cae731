/*
 * Shows a paged list of partners under a top bar, backed by a view model that Koin supplies.
 * PartnersScreen collects the view model's paging flow and state and passes them down with an
 * event callback. It also listens on the view model's effect flow to open a partner's url or to
 * navigate up. Item clicks and the back arrow become events sent through that callback, and the
 * view model answers with effects. While state.isLoading a progress bar replaces the whole body;
 * otherwise the list shows its items with stubs for the prepend, refresh and append load states.
 */
package com.selnebex.cpv.presentation.screen.partners

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.selnebex.cpv.R
import com.selnebex.cpv.presentation.screen.BaseListItem
import com.selnebex.cpv.presentation.screen.BaseLocalItemCard
import com.selnebex.cpv.presentation.screen.EmptyListStub
import com.selnebex.cpv.presentation.screen.ErrorStub
import com.selnebex.cpv.presentation.screen.LoadingCenteredStub
import com.selnebex.cpv.presentation.screen.LoadingStub
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.compose.getViewModel

@Composable
fun PartnersScreen(
    onNavigateUp: () -> Unit,
    onPartnerItem: (Long) -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    // Resolved through Koin, so the same instance is returned across recompositions for the owner
    // it is scoped to.
    val viewModel: PartnersViewModel = getViewModel()
    val partners = viewModel.partners.collectAsLazyPagingItems()
    val state by viewModel.state.collectAsState()

    // The children see only the paging items, the state and an event callback, never the view
    // model itself.
    PartnersScreenContent(partners, viewModel::sendEvent, state)

    // System back calls onNavigateUp directly, while the top bar arrow goes through
    // Event.NavigateUp and comes back as an effect.
    BackHandler(onBack = onNavigateUp)

    // Keyed on viewModel, so collection starts once per view model instance and is cancelled when
    // the screen leaves composition; launchIn(this) ties it to the effect's scope.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when(effect) {
                is PartnersViewModel.Effect.OnPartnersItem -> {
                    // An effect whose item or url is null is ignored and opens nothing.
                    effect.item?.url?.let {
                        uriHandler.openUri(it)
                    }
                }
                is PartnersViewModel.Effect.NavigateUp -> {
                    onNavigateUp()
                }
            }
        }.launchIn(this)
    }
}

@Composable
private fun PartnersScreenContent(
    partners: LazyPagingItems<BaseListItem>,
    sendEvent: (PartnersViewModel.Event) -> Unit,
    state: PartnersViewModel.State
) {
    Scaffold(
        topBar = {
            TopBar(sendEvent)
        },
        content = { paddingValues ->
            if (state.isLoading) {
                // While state.isLoading the list is not composed at all, so its paging stubs are
                // not shown either.
                ProgressBar()
            } else {
                PartnersScreenBody(partners, sendEvent)
            }
        }
    )
}

@Composable
private fun TopBar(
    sendEvent: (PartnersViewModel.Event) -> Unit,
) = TopAppBar(
    title = {},
    navigationIcon = {
        IconButton(onClick = { sendEvent(PartnersViewModel.Event.NavigateUp) }) {
            // This description is what accessibility services announce for the arrow.
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "back")
        }
    },
    backgroundColor = colorPrimary,
    elevation = 4.dp
)

@Composable
private fun PartnersScreenBody(
    partners: LazyPagingItems<BaseListItem>,
    sendEvent: (PartnersViewModel.Event) -> Unit
) {
    // The list is the only child here.
    PartnersList(partners, sendEvent)
}

@Composable
private fun PartnersList(
    partners: LazyPagingItems<BaseListItem>,
    sendEvent: (PartnersViewModel.Event) -> Unit
) {
    // An empty snapshot shows the empty stub only once the refresh is no longer loading or failed;
    // otherwise the refresh Loading and Error stubs inside the list are shown.
    if (partners.itemSnapshotList.isEmpty() && partners.loadState.refresh is LoadState.NotLoading) {
        EmptyListStub(messageId = R.string.home_item_empty_partners)
    } else {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            contentPadding = PaddingValues(vertical = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                when (val prepend = partners.loadState.prepend) {
                    is LoadState.NotLoading -> Unit
                    is LoadState.Loading -> {
                        // Emitted before the items, so the stub sits at the top of the list while
                        // earlier pages load.
                        LoadingStub()
                    }
                    is LoadState.Error -> {
                        // An error whose throwable has no message shows an empty string.
                        ErrorStub(prepend.error.message.orEmpty())
                    }
                }
                when (val refresh = partners.loadState.refresh) {
                    is LoadState.NotLoading -> Unit
                    is LoadState.Loading -> {
                        // Shown above the items while a full reload runs, which covers the first
                        // load before any item exists.
                        LoadingCenteredStub()
                    }
                    is LoadState.Error -> {
                        // A failed reload shows its stub inside the list instead of the empty
                        // stub, because the empty check above needs NotLoading.
                        ErrorStub(refresh.error.message.orEmpty())
                    }
                }
                // Indexed access on the paging items lets reaching the end load the next page.
                items(partners.itemCount) { index ->
                    partners[index]?.let { item ->
                        BaseLocalItemCard(
                            item = item,
                            onClick = {
                                sendEvent(PartnersViewModel.Event.OnPartnersItem(item.id))
                            }
                        )
                    }
                }
                when (val append = partners.loadState.append) {
                    is LoadState.NotLoading -> Unit
                    is LoadState.Loading -> {
                        // Emitted after the items, so it sits at the bottom while the next page
                        // loads; the receiver is the list's scope, as for the unqualified stub
                        // calls.
                        this@LazyColumn.LoadingStub()
                    }
                    is LoadState.Error -> {
                        // Shown at the bottom after the items when loading the next page fails; a
                        // missing message gives an empty string.
                        ErrorStub(append.error.message.orEmpty())
                    }
                }
            }
        )
    }
}
