/*
 * Turns the calendar screen state into lazy-list item content by forwarding the month, calendar
 * state, previous-month flag and event callback to CalendarCard.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * State is fixed at construction, so showing newer state needs a new instance.
 */
internal class CalendarCardItem(
    private val state: DrivingCalendarContract.State,
    private val onSetState: (DrivingCalendarContract.Event) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        CalendarCard(
            currentMonth = state.currentMonth,
            calendarState = state.calendarState,
            isPreviousMonthButtonAvailable = state.isPreviousMonthButtonAvailable,
            onSetState = onSetState,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
