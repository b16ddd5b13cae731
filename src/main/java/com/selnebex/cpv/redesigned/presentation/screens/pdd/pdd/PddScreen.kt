/*
 * Shows a document screen built from a view model's state. The screen collects the state while the
 * lifecycle allows and draws a top bar with a back button and the given title. The body shows a
 * spinner, a PDF viewer or an error block, depending on the loading state. The error block's retry
 * sends UpdateFileEvent back through model.setEvent. A private PdfViewer overload unwraps PddItems
 * into either an asset name or a file.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.baseviews.PdfViewer
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.items.PddItems
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * The name parameter only feeds the top bar title, and back navigation is left to the caller.
 */
@Composable
fun PddScreen(
    model: PddViewModel = hiltViewModel(),
    name: String,
    onNavigateBack: () -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state triggers
    // recomposition.
    val state by model.uiState.collectAsStateWithLifecycle()

    // The content slot passes the Scaffold's inner padding as a modifier, so the body is laid out
    // below the top bar.
    Scaffold(
        topBar = { TopBar(name, onNavigateBack) },
        backgroundColor = white,
        content = {
            PddScreenContent(
                modifier = Modifier.padding(it),
                state = state,
                setEvent = model::setEvent,
            )
        }
    )
}

@Composable
private fun PddScreenContent(
    state: PddContract.State,
    setEvent: (PddContract.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The transparent surface lets the Scaffold's white background show through.
    Surface(
        modifier = modifier,
        color = Color.Transparent,
    ) {
        // Binding pddItem lets the Success branch read its value through a smart cast.
        when (val pddItem = state.pddItem) {
            LoadingState.Loading -> {
                LoadingIndicator(Modifier.fillMaxSize())
            }

            is LoadingState.Success -> {
                // This resolves to the private PddItems overload defined below.
                PdfViewer(
                    pddItem.value,
                    Modifier.fillMaxSize()
                )
            }

            LoadingState.Error -> {
                // Retry is the only event this content emits.
                DefaultErrorBlock(
                    onRefresh = { setEvent(PddContract.Event.UpdateFileEvent) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }
        }
    }
}

@Composable
private fun PdfViewer(
    items: PddItems,
    modifier: Modifier = Modifier
) {
    // Each branch forwards to the imported PdfViewer overload taking an asset name or a file;
    // this private overload takes PddItems, so the calls resolve to the baseviews versions rather
    // than recursing here.
    when (items) {
        is PddItems.LocalPddItem -> PdfViewer(items.assetName, modifier)
        is PddItems.RemotePddItem -> PdfViewer(items.file, modifier)
    }
}

@Composable
private fun TopBar(
    name: String,
    onNavigateBack: () -> Unit,
) {
    // The bar is 40dp tall, which leaves room for the 24dp icon centred vertically.
    RoundedTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BaseTopBarNavigationIcon(
                onClick = onNavigateBack,
                modifier = Modifier.size(24.dp)
            )

            BaseTopBarTitle(name)
        }
    }
}
