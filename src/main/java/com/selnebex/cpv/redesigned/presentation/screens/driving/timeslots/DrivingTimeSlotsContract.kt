/*
 * Groups the MVI event, effect and state types for a time-slot screen. Events pick a slot by its
 * Instant and then confirm it. State keeps the slots together with a trainer whose loading
 * progress is tracked. The one effect carries an AvailableDriving and a possibly null trainer to
 * the next stage.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots

import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.items.TimeSlotsItem

import kotlinx.datetime.Instant

class DrivingTimeSlotsContract {
    sealed class Event : UiEvent {
        /**
         * The slot is identified only by its Instant value.
         */
        data class SelectTimeSlot(val timeSlot: Instant) : Event()
        data object ConfirmChosenTime : Event()
    }

    sealed class Effect : UiEffect {
        /**
         * Here the trainer is a plain nullable value, unlike State, which wraps it in
         * LoadingState.
         */
        data class NavigateToNextStage(
            val availableDriving: AvailableDriving,
            val trainer: TrainerItem?,
        ) : Effect()
    }

    data class State(
        val timeSlots: TimeSlotsItem,
        val trainerState: LoadingState<TrainerItem>,
    ) : UiState
}
