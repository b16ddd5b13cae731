package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Adapts the screen state into a single lazy-list item. It passes only trafficLawsTypes from the
 * state and forwards both navigation callbacks unchanged.
 */
internal class MainContentTrafficLaws(
    private val state: MainContract.State,
    private val onNavigateToPddList: () -> Unit,
    private val onNavigateToPdd: (docId: String, type: String) -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() = with(state) {
        TrafficLaws(
            modifier = Modifier.padding(horizontal = 8.dp),
            onNavigateToPddList = onNavigateToPddList,
            onNavigateToPdd = onNavigateToPdd,
            trafficLawsTypes = trafficLawsTypes,
        )
    }
}
