/*
 * Renders the item at the given index of a lazy list of traffic law types and turns a tap into a
 * navigation call.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes

@Composable
internal fun LazyItemScope.TrafficLawsItemContent(
    items: List<TrafficLawsTypes>,
    onNavigateToPdd: (String, String) -> Unit,
    index: Int,
) {
    // index must lie within items, or this access throws.
    val item = items[index]
    // The label is resolved here, during composition, because stringResource is composable and
    // cannot run inside the onPressed lambda.
    val text = stringResource(item.textId)
    TrafficLaw(
        trafficLawType = item,
        onPressed = {
            when (item) {
                is TrafficLawsTypes.OpenPdf -> onNavigateToPdd(item.pdfName, text)
                is TrafficLawsTypes.OpenWeb -> onNavigateToPdd(item.link, text)
            }
        },
        modifier = Modifier.size(80.dp, 112.dp),
    )
}
