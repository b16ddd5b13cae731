/*
 * Wraps TrafficLawAdditional as a lazy list item, passing the navigation callback through
 * unchanged and fixing its size.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.TrafficLawAdditionalContent(onNavigateToPddList: () -> Unit) {
    // At 60 by 80 dp it is smaller than the 80 by 112 dp traffic law items.
    TrafficLawAdditional(
        onNavigateToPddList = onNavigateToPddList,
        modifier = Modifier.size(60.dp, 80.dp),
    )
}
