/*
 * MVI contract for driving confirmation: one event that asks to create an appointment, three
 * one-off effects reporting the outcome, and the state the screen renders.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem

class DrivingConfirmationContract {
    sealed class Event : UiEvent {
        data object CreateDrivingAppointment : Event()
    }

    /**
     * Week limit is its own effect, so the screen can treat it apart from a general creation
     * failure.
     */
    sealed class Effect : UiEffect {
        data object ShowAppointmentSuccessfullyCreated : Effect()
        data object ShowAppointmentCreationFailed : Effect()
        data object ShowAppointmentWeekLimit : Effect()
    }

    /**
     * The trainer is wrapped in LoadingState, so the state can be built before the trainer data is
     * available.
     */
    data class State(val chosenDrivingTime: String, val trainerState: LoadingState<TrainerItem>) :
        UiState
}
