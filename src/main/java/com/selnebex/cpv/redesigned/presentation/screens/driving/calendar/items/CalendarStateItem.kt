package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items

data class CalendarStateItem(
    val calendarDays: List<CalendarDayItem>,
) {
    /**
     * Recomputed on each read; an empty day list means the button stays unavailable.
     */
    val isNextStageButtonAvailable: Boolean get() = calendarDays.any { it.isSelected }
}
