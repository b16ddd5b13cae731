/*
 * Defines the driving calendar screen's MVI contract: the state it renders, the user events it
 * accepts and a one-off navigation effect. State pairs the shown month with separate loading
 * states for the calendar and the trainer. The events cover picking a day, paging months,
 * refreshing and confirming a date.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarDayItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarStateItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import java.time.LocalDate

class DrivingCalendarContract {
    /**
     * Calendar and trainer data each carry their own LoadingState, so each has a loading status
     * independent of the other.
     */
    data class State(
        val currentMonth: LocalDate,
        val calendarState: LoadingState<CalendarStateItem>,
        val trainerState: LoadingState<TrainerItem>,
        val isPreviousMonthButtonAvailable: Boolean
    ) : UiState

    sealed class Event : UiEvent {
        data class SelectCalendarDay(
            val calendarDay: CalendarDayItem
        ) : Event()

        data object ShowPreviousMonth : Event()

        data object ShowNextMonth : Event()

        data object Refresh : Event()

        data object ConfirmChosenDate : Event()
    }

    sealed class Effect : UiEffect {
        /**
         * The trainer is nullable, so this effect can be sent with no trainer item.
         */
        data class NavigateToNextStage(
            val times: List<AvailableDriving>,
            val trainer: TrainerItem?
        ) : Effect()
    }
}
