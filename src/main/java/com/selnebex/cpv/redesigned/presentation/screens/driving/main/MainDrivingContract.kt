/*
 * Declares the MVI contract for the main driving screen: the events the screen sends in, the
 * one-off effects it gets back, and the state it renders. Removing an appointment is split across
 * two events that carry the same current-appointment type.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main

import com.selnebex.cpv.redesigned.domain.source.entity.PersonBriefInfo
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.AppointmentItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.DrivingsStateItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.MainDrivingDialogType

class MainDrivingContract {
    sealed class Event : UiEvent {
        data object Refresh : Event()

        /**
         * Takes any AppointmentItem, while the removal events below accept only the
         * CurrentAppointment subtype.
         */
        data class ShowCurrentAppointmentInfo(val currentAppointment: AppointmentItem) :
            Event()

        data class TryRemoveAppointment(val currentAppointment: AppointmentItem.CurrentAppointment) :
            Event()

        data class ConfirmRemoveAppointment(val currentAppointment: AppointmentItem.CurrentAppointment) :
            Event()

        data object PrepareToMakeAppointment : Event()
    }

    sealed class Effect : UiEffect {
        data class ShowConfirmationDialog(val dialogType: MainDrivingDialogType) : Effect()
        /**
         * Trainer is nullable, so the make-appointment destination must work without a preselected
         * trainer.
         */
        data class NavigateToMakeAppointment(val trainer: TrainerItem?) : Effect()
    }


    /**
     * Only drivingsState is wrapped in LoadingState, so trainerInfo has no loading or error status
     * of its own, just present or null.
     */
    data class State(
        val drivingsState: LoadingState<DrivingsStateItem>,
        val trainerInfo : PersonBriefInfo?
    ) : UiState
}
