/*
 * Shows the loaded trainer as a full-width card with 16dp side padding, reading the avatar and
 * name fields from the trainer result in the screen state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerCard

/**
 * State is captured at construction, so a new instance is needed to show newer trainer data.
 */
internal class TrainerCardItem(
    private val state: DrivingCalendarContract.State
) : @Composable (LazyItemScope) -> Unit {
    /**
     * After the cast on avatarUrl, Kotlin smart-casts state.trainerState, so the name fields read
     * value without casting again.
     */
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The cast throws ClassCastException if trainerState is loading or failed, so the success
        // check has to happen before this item is created.
        TrainerCard(
            avatarUrl = (state.trainerState as LoadingState.Success).value.avatarUrl,
            fullName = state.trainerState.value.fullName,
            firstName = state.trainerState.value.firstName,
            secondName = state.trainerState.value.secondName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
    }
}
