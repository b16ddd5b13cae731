/*
 * Builds the Compose screen that lists traffic-law documents as two sections: a card of link rows
 * and a list of numbered PDF cards. PddListScreen reads the view model's state and hands it to
 * PddListScreenContent, which lays out every section in one LazyColumn. Each click ends in the
 * same onNavigateToPdd callback, which takes a target and a display title. The target is a PDF
 * name, a web link or whatever the PDF item content passes. The composables here keep no state of
 * their own and only render what the state holds.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial50
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.white

@Composable
fun PddListScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPdd: (String, String) -> Unit,
    model: PddListViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // changes reach the UI only while the screen is visible. The delegate recomposes the Scaffold
    // body on each new state.
    val state by model.uiState.collectAsStateWithLifecycle()
    Scaffold(
        topBar = { TopBar(onNavigateBack = onNavigateBack) },
        backgroundColor = white
    ) { paddingValues ->
        PddListScreenContent(
            state = state,
            onNavigateToPdd = onNavigateToPdd,
            modifier = Modifier
                .padding(paddingValues)
        )
    }
}

@Composable
fun PddListScreenContent(
    state: PddListContract.State,
    onNavigateToPdd: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keeps the fixed header items and the variable PDF rows in one lazy list, so the whole screen
    // scrolls as a single unit. The 16dp content padding is on top of the Scaffold padding.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(16.dp),
    ) {
        // Keys in a LazyColumn must be unique across all items. The fixed string keys here must
        // not clash with any key produced for the PDF rows below.
        item(
            key = "RelevantTitle",
            contentType = "titleCard",
            content = relevantLaws,
        )
        item(
            key = "TrafficLawLinksCard",
            contentType = "TrafficLawLinksCard",
            content = TrafficLawLinksItemContent(state, onNavigateToPdd),
        )
        // This item shares the "titleCard" content type with the first title, so Compose can reuse
        // one title's composition for the other while scrolling.
        item(
            key = "PddTitle",
            contentType = "titleCard",
            content = allLaws,
        )
        // When trafficLawPDFItems is null, this block is skipped and only the three fixed items
        // are shown. An empty list adds zero rows.
        state.trafficLawPDFItems?.let { pdfItems ->
            items(
                count = pdfItems.size,
                key = TrafficLawPdfItemKey({ it.id }, pdfItems),
                contentType = TrafficLawPdfItemContentType({ "TrafficLawPDFCard" }, pdfItems),
                itemContent = TrafficLawPdfItemContent(pdfItems, onNavigateToPdd),
            )
        }
    }
}

@Composable
internal fun Title(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = mainDark,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

@Composable
internal fun TrafficLawLinksCard(
    trafficLawTypes: List<TrafficLawsTypes>,
    onNavigateToPdd: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, blueMaterial50)
    ) {
        Column(
            Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The divider flag is false only for the last index. With three link types, dividers
            // appear under indices 0 and 1 but not 2.
            trafficLawTypes.forEachIndexed { index, trafficLaw ->
                val title = stringResource(trafficLaw.textId)
                TrafficLawLink(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    trafficLawType = trafficLaw,
                    isDividerNeeded = index != trafficLawTypes.size - 1,
                    onClick = {
                        when (trafficLaw) {
                            is TrafficLawsTypes.OpenPdf -> onNavigateToPdd(trafficLaw.pdfName, title)
                            is TrafficLawsTypes.OpenWeb -> onNavigateToPdd(trafficLaw.link, title)
                        }
                    }
                )
            }
        }
    }
}

@Composable
private fun TrafficLawLink(
    trafficLawType: TrafficLawsTypes,
    isDividerNeeded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Surface takes the click, so the whole row is the tap target, not just the arrow.
    // The divider sits inside that tappable area too.
    Surface(onClick = onClick, modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    shape = MaterialTheme.shapes.small,
                    content = TrafficLawBackgroundImage(trafficLawType),
                )
                val title = stringResource(id = trafficLawType.textId)
                // weight(1f) gives the text all the width left after the image and the 24dp box.
                // This pushes the arrow to the end of the row whatever the title length.
                Text(
                    modifier = Modifier
                        .weight(1f),
                    text = title,
                    color = mainDark,
                    fontSize = 12.sp,
                    style = MaterialTheme.typography.caption
                )
                // The 8dp arrow is centered in a fixed 24dp box, so it lines up at the same spot
                // in every row.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "open link",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(8.dp),
                        tint = blueMaterial200,
                    )
                }
            }
            // The divider is a 1dp-high background-colored Box, not a Divider component, so its
            // color comes straight from blueMaterial50.
            if (isDividerNeeded) {
                Box(
                    modifier = Modifier
                        .background(blueMaterial50)
                        .fillMaxWidth()
                        .height(1.dp),
                )
            }
        }
    }
}

/**
 * The card sets no height of its own; the caller's modifier decides it, as the preview does with
 * 48dp. The whole card is clickable through the Surface onClick.
 */
@Composable
internal fun TrafficLawPdfCard(
    item: TrafficLawPDFItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, blueMaterial50),
        
        ) {
        Row(
            modifier = Modifier.padding(start = 12.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The id is shown with a trailing dot as a list number, so id "1" renders as "1.". It
            // sits in its own Text so long titles wrap without moving the number.
            Text(
                text = "${item.id}.",
                color = mainDark,
                fontSize = 13.sp,
                style = MaterialTheme.typography.body2,
            )
            Text(
                modifier = Modifier
                    .weight(1f),
                text = item.title,
                color = mainDark,
                fontSize = 13.sp,
                style = MaterialTheme.typography.body2,
            )
            Box(
                modifier = Modifier
                    .size(24.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = "open link",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(8.dp),
                    tint = blueMaterial200,
                )
            }
        }
    }
}

@Composable
private fun TopBar(
    onNavigateBack: () -> Unit,
) {
    // The bar is fixed at 40dp high. The row inside fills it, so the icon and title are centered
    // vertically within that height.
    RoundedTopBar(
        Modifier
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
                modifier = Modifier.size(24.dp),
                onClick = onNavigateBack,
            )
            BaseTopBarTitle(
                title = stringResource(R.string.pdd_list_screen_top_bar_title)
            )
        }
    }
}

@Preview
@Composable
private fun TrafficLawPDFCardPreview() {
    // Sample data for the design preview only; the id "1" shows the numbered form "1." next to the
    // title.
    val item = TrafficLawPDFItem("1", "Общие положения")
    TrafficLawPdfCard(
        item = item,
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
    )
}
