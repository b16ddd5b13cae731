/*
 * Builds the body lambda for a host that passes PaddingValues; each run renders
 * NotificationScreenContent with the current notification state and sends its events to the view
 * model.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * uiState.value is read inside the returned lambda, so each recomposition gets the latest state
 * rather than one captured when this function ran.
 */
internal fun NotificationScreenBody(
    viewModel: NotificationViewModel,
    uiState: State<NotificationContract.State>,
): @Composable (PaddingValues) -> Unit = { paddingValues: PaddingValues ->
    NotificationScreenContent(
        state = uiState.value,
        setEvent = viewModel::setEvent,
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    )
}
