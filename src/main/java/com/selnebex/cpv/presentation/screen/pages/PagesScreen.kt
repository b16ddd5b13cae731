/*
 * Shows a paged list of pages inside a scaffold with a top bar, driven by a PagesViewModel
 * obtained from Koin. User actions go to the view model as events through sendEvent. The view
 * model answers with one-off effects, which PagesScreen collects and turns into the caller's
 * navigation callbacks. The view model's state flag chooses between a progress bar and the list.
 * The list itself reacts to the paging load states for prepend, refresh and append.
 */
package com.selnebex.cpv.presentation.screen.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.stringResource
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

/**
 * Entry composable: gathers the paged flow and the state, renders the content, and maps effects to
 * onNavigateUp and onPagesItem.
 */
@Composable
fun PagesScreen(onNavigateUp: () -> Unit, onPagesItem: (Long) -> Unit) {
    val model: PagesViewModel = getViewModel()
    // Keeps the paged data and its load states as observable Compose state, so the list recomposes
    // as pages arrive or loads fail.
    val pages = model.pages.collectAsLazyPagingItems()
    val state = model.state.collectAsState()
    PagesScreenContent(
        pages = pages,
        sendEvent = model::sendEvent,
        state = state.value,
    )
    // The system back gesture calls onNavigateUp directly, while the toolbar arrow goes through
    // the view model as a NavigateUp event.
    BackHandler(onBack = onNavigateUp)
    // Keyed on model, so the effect collector starts once per view model and is cancelled when
    // this composable leaves composition.
    LaunchedEffect(model) {
        model.effect.onEach {
            // Covers both effect types; OnPagesItem passes on the id of the tapped item.
            when (it) {
                is PagesViewModel.Effect.NavigateUp -> onNavigateUp()
                is PagesViewModel.Effect.OnPagesItem -> onPagesItem(it.id)
            }
        }.launchIn(this)
    }
}

@Composable
private fun PagesScreenContent(
    pages: LazyPagingItems<BaseListItem>,
    sendEvent: (PagesViewModel.Event) -> Unit,
    state: PagesViewModel.State
) {
    // While state.isLoading is true, the whole body is a progress bar, so the list and its own
    // loading stubs are not shown.
    Scaffold(
        topBar = { TopBar(sendEvent) },
        content = {
            if (state.isLoading) ProgressBar()
            else PagesScreenBody(
                pagingItems = pages,
                sendEvent = sendEvent,
            )
        }
    )
}

@Composable
private fun TopBar(sendEvent: (PagesViewModel.Event) -> Unit) {
    // The title, the back icon and the colorPrimary background are fixed here.
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.pages_title),
                color = White
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { sendEvent(PagesViewModel.Event.NavigateUp) },
                content = {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = White
                    )
                }
            )
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp
    )
}


@Composable
private fun PagesScreenBody(
    pagingItems: LazyPagingItems<BaseListItem>,
    sendEvent: (PagesViewModel.Event) -> Unit,
) {
    // Only passes its arguments on to PagesList.
    PagesList(
        pagingItems = pagingItems,
        sendEvent = sendEvent,
    )
}

@Composable
private fun PagesList(
    pagingItems: LazyPagingItems<BaseListItem>,
    sendEvent: (PagesViewModel.Event) -> Unit,
) {
    // An empty snapshot shows the empty stub only once the refresh is no longer loading or failed;
    // otherwise the refresh Loading and Error stubs below are shown.
    if (pagingItems.itemSnapshotList.isEmpty() && pagingItems.loadState.refresh is LoadState.NotLoading) EmptyListStub(R.string.home_item_empty_pages)
    else LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        contentPadding = PaddingValues(vertical = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Prepend stubs sit above the rows and append stubs below them, so a load or an error
        // shows at the edge being fetched. A null error message shows as an empty string.
        when (val prepend = pagingItems.loadState.prepend) {
            is LoadState.NotLoading -> Unit
            is LoadState.Loading -> LoadingStub()
            is LoadState.Error -> ErrorStub(prepend.error.message ?: "")
        }
        when (val refresh = pagingItems.loadState.refresh) {
            is LoadState.Error -> ErrorStub(refresh.error.message ?: "")
            // Loading is matched by equality with the object rather than by type, and NotLoading
            // falls to the else branch.
            LoadState.Loading -> LoadingCenteredStub()
            else -> Unit
        }
        // Rows use indexed access on the paging items, so that reaching the end loads the next
        // page.
        items(pagingItems.itemCount) { index ->
            val item = pagingItems[index] ?: return@items
            // A tap only sends an event; navigation happens when the view model emits the matching
            // effect that PagesScreen collects. Slots that are still null return early and draw no
            // card.
            BaseLocalItemCard(
                item = item,
                onClick = { sendEvent.invoke(PagesViewModel.Event.OnPagesItem(item.id)) }
            )
        }
        // A failed append shows its error below the last loaded row.
        when (val append = pagingItems.loadState.append) {
            is LoadState.NotLoading -> Unit
            is LoadState.Loading -> LoadingStub()
            is LoadState.Error -> ErrorStub(append.error.message ?: "")
        }
    }
}
