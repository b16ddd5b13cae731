/*
 * Defines the MVI contract for the time-slots screen: the state it renders, the events it sends,
 * and the one-off effects it gets back. State pairs the list of time slots with an edit form
 * wrapped in LoadingState. Events change the form one field at a time or ask for a student-data
 * refresh or a submit. The two effects then report whether the slot change went through.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotsStateItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.edit.ScheduleTimeSlotEditStateItem

class ScheduleTimeSlotsContract {

    data class State(
        val timeSlotsState: ScheduleTimeSlotsStateItem,
        val editTimeSlotState: LoadingState<ScheduleTimeSlotEditStateItem>,
    ) : UiState

    sealed interface Event : UiEvent {
        data class ChangeSlotStudent(val student: ScheduleStudent) : Event
        data class ChangeSlotComment(val comment: String) : Event
        data class ChangeSlotRating(val rating: Int) : Event
        /**
         * Carries the user's confirmation of the pending changes, kept apart from the field edits
         * above.
         */
        data class ChangeSlotChangesConfirmation(val isConfirmed: Boolean) : Event
        data object RefreshStudentsData : Event
        data object SubmitSlotChanges : Event
    }

    /**
     * Effects are one-off signals outside State, so success or failure is reported once rather
     * than kept in the rendered state.
     */
    sealed interface Effect : UiEffect {
        data object NotifySlotChangedSuccessfully : Effect
        data object NotifySlotChangeFailed : Effect
    }
}
