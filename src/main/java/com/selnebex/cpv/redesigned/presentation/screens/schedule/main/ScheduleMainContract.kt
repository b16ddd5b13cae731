/*
 * Describes the schedule main screen as an MVI contract: a state object the UI renders, user
 * events it sends, and a one-off effect that opens time slots for a chosen date.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main

import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleSlotItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleStateItem
import java.time.LocalDate

/**
 * The contract of the schedule main screen.
 */
class ScheduleMainContract {

    /**
     * Wraps the schedule data in a LoadingState, and keeps the flag for the previous-month button
     * separate from currentMonth.
     */
    data class State(
        val scheduleState: LoadingState<ScheduleStateItem>,
        val currentMonth: LocalDate,
        val isPreviousMonthButtonAvailable: Boolean
    ) : UiState

    sealed interface Event : UiEvent {
        data class SelectScheduleSlot(val slot: ScheduleSlotItem) : Event

        /**
         * Carries no slot of its own, unlike SelectScheduleSlot.
         */
        data object SubmitSelectedSlot : Event

        data object ShowNextMonth : Event

        data object ShowPreviousMonth : Event

        data object Refresh : Event
    }

    sealed interface Effect : UiEffect {
        /**
         * Holds domain ScheduleSlot entities rather than the ScheduleSlotItem UI items used in
         * events.
         */
        data class NavigateToTimeSlots(
            val date: LocalDate,
            val slots: List<ScheduleSlot>
        ) : Effect
    }
}
