/*
 * Shows a profile documents screen: a rounded top bar with a back button and title, followed by a
 * body that depends on the loading state of the document list. The entry composable gets a Hilt
 * view model, collects its UI state and passes it to a stateless content composable along with
 * callbacks. A tap on a document becomes a navigation call with that document's id. A refresh on
 * the error block is sent back to the view model as an event. A loaded list is drawn as clickable
 * title rows separated by dividers.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.items.DocumentItem
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.blue90
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.white

@Composable
fun ProfileDocumentsScreen(
    model: ProfileDocumentsViewModel = hiltViewModel(),
    onNavigateToDocumentInfo: (Long) -> Unit,
    onNavigateBack: () -> Unit
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED.
    // Each new value triggers recomposition.
    val state by model.uiState.collectAsStateWithLifecycle()
    // The content only ever receives the whole DocumentItem. Only its id is passed on to
    // navigation.
    return ProfileDocumentsScreenContent(
        state = state,
        onEvent = model::setEvent,
        onDocumentClick = { onNavigateToDocumentInfo(it.id) },
        onNavigateBack = onNavigateBack,
    )
}
/**
 * Holds no state of its own. Everything it draws comes from state, and every action leaves through
 * onEvent or one of the two navigation callbacks.
 */
@Composable
private fun ProfileDocumentsScreenContent(
    state: ProfileDocumentsContract.State,
    onEvent: (ProfileDocumentsContract.Event) -> Unit,
    onDocumentClick: (DocumentItem) -> Unit,
    onNavigateBack: () -> Unit
) = Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    RoundedTopBar(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BaseTopBarNavigationIcon(onNavigateBack, Modifier.size(24.dp))
            Text(
                text = stringResource(R.string.profile_documents_top_bar_label),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
    // Binding the value lets the Success branch read documents.value through the smart cast.
    when (val documents = state.documents) {
        LoadingState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxSize())
        // The only event this screen sends is Refresh, which reaches the view model through
        // model::setEvent.
        LoadingState.Error -> DefaultErrorBlock(
            onRefresh = { onEvent(ProfileDocumentsContract.Event.Refresh) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
        is LoadingState.Success -> DocumentsBlock(
            modifier = Modifier
                .fillMaxWidth()
                .background(white, shape = MaterialTheme.shapes.medium)
                .padding(vertical = 16.dp),
            list = documents.value,
            onItemClick = onDocumentClick
        )
    }
}

/**
 * The white rounded background and vertical padding come from the caller's modifier. With an empty
 * list, only that padded white box is drawn.
 */
@Composable
private fun DocumentsBlock(
    list: List<DocumentItem>,
    onItemClick: (DocumentItem) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The index is used only to decide whether a divider follows the row. Clickable is applied
    // after the horizontal padding, so the 16.dp side margins are not part of the tap area.
    list.forEachIndexed { index, document ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable { onItemClick(document) },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width the arrow does not use. The arrow stays at
            // the right edge, and long titles wrap instead of pushing it out.
            Text(
                modifier = Modifier.weight(1f),
                text = document.title,
                color = blue90,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                letterSpacing = 0.sp,
            )
            // requiredSize keeps the arrow at exactly 8.dp even if the row's constraints would
            // resize it.
            Icon(
                modifier = Modifier.requiredSize(8.dp),
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "profile editable field icon",
                tint = blueMaterial200
            )
        }
        // Separator between items, not after the last one
        if (index < list.size - 1) {
            // For a list of three documents, size - 1 is 2, so dividers follow indices 0 and 1
            // only.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = blue30.copy(alpha = 0.6F),
            )
        }
    }
}
