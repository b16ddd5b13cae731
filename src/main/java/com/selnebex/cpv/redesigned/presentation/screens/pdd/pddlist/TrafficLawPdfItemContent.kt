/*
 * Builds an indexed lazy-list item lambda: each index picks an item from the given list and shows
 * it as a full-width card 48 dp high, whose click passes that item's id and title to
 * onNavigateToPdd.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun TrafficLawPdfItemContent(
    items: List<TrafficLawPDFItem>,
    onNavigateToPdd: (String, String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    TrafficLawPdfCard(
        item,
        { onNavigateToPdd(item.id, item.title) },
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
    )
}
