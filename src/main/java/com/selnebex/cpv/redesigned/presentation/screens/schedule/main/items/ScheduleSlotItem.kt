/*
 * Represents one day cell of the schedule calendar, holding its slot state and whether it is
 * selected.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items

import java.time.LocalDate

data class ScheduleSlotItem(
    val day: LocalDate,
    val state: ScheduleSlotState,
    val isSelected: Boolean,
) {
    fun isSelectable(): Boolean {
        return when (state) {
            // Only days in these two states can be picked, and a day that is already selected
            // cannot be picked again.
            ScheduleSlotState.EmptyAppointments, ScheduleSlotState.HasAppointments -> !isSelected
            else -> false
        }
    }
}
