/*
 * Wraps calendar day cells as a CalendarState and derives next-step availability from them.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items

import com.selnebex.cpv.redesigned.presentation.components.CalendarState

data class CalendarStateItem(
    override val calendarDays: List<CalendarDayItem>,
) : CalendarState<CalendarDayItem> {
    /**
     * Recomputed on each read; false when the list is empty or no day is selected.
     */
    val isNextStageButtonAvailable: Boolean get() = calendarDays.any { it.isSelected }
}
