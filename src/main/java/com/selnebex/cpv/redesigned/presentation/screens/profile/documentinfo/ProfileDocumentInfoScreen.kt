/*
 * Shows one document from ProfileDocumentInfoViewModel: a top bar with its title, then a loading
 * indicator, an error block with retry, or the document body, depending on the LoadingState. The
 * screen only reads state and sends events, and a retry goes back to the view model as a Refresh
 * event. DocumentText turns the HTML into an annotated string and shows it in a white, scrollable
 * card.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.digitalia.compose.htmlconverter.htmlToAnnotatedString
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.IntentUtils
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.items.DocumentInfoItem
import com.selnebex.cpv.redesigned.presentation.theme.blue90
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * One document: its title in the top bar and its HTML body as formatted text.
 */
@Composable
fun ProfileDocumentInfoScreen(
    onBack: () -> Unit,
    model: ProfileDocumentInfoViewModel = hiltViewModel(),
) {
    val state by model.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RoundedTopBar(
            label = (state.documentInfo as? LoadingState.Success)?.value?.title.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            onNavigateBack = onBack
        )
        // Binding the state to a local val lets the Success branch smart-cast and read value
        // without a second cast.
        when (val documentInfo = state.documentInfo) {
            LoadingState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxSize())
            // Retry is an event sent to the view model, not a direct call, so the reload goes
            // through the same event handling as any other input.
            LoadingState.Error -> DefaultErrorBlock(
                onRefresh = { model.setEvent(ProfileDocumentInfoContract.Event.Refresh) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
            is LoadingState.Success -> DocumentText(documentInfo.value)
        }
    }
}

@Composable
private fun DocumentText(item: DocumentInfoItem) {
    val context = LocalContext.current
    // Converted again only when the HTML changes; links open in the browser.
    val text = remember(item.html) {
        htmlToAnnotatedString(
            html = item.html,
            linkInteractionListener = { link ->
                if (link is LinkAnnotation.Url) {
                    IntentUtils.tryOpenWebByCustomTabs(link.url, context)
                }
            }
        )
    }
    // Modifier order matters here. The outer padding sets the card's side margins, the background
    // is drawn at the scroll container's size, and the inner padding sits inside the scrolled
    // content, so it scrolls along with the text.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(white, shape = MaterialTheme.shapes.medium)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        text = text,
        color = blue90,
        fontSize = 14.sp,
        lineHeight = 20.sp,
    )
}
