/*
 * Supplies the schedule calendar with its list of day cells.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items

import com.selnebex.cpv.redesigned.presentation.components.CalendarState

data class ScheduleStateItem(
    override val calendarDays: List<ScheduleSlotItem>,
) : CalendarState<ScheduleSlotItem> {

    /**
     * Returns true once any day is selected, so the button stays off for an empty list.
     */
    fun isNextScreenButtonAvailable() = calendarDays.any { it.isSelected }
}
