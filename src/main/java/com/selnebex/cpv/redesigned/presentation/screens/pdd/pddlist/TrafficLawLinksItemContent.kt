/*
 * Builds a lazy-list item lambda that shows all law types from state in one card, stretched to the
 * list's full width by fillParentMaxWidth, which needs the LazyItemScope receiver.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun TrafficLawLinksItemContent(
    state: PddListContract.State,
    onNavigateToPdd: (String, String) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    TrafficLawLinksCard(
        state.trafficLawsTypes,
        onNavigateToPdd,
        modifier = Modifier.fillParentMaxWidth()
    )
}
