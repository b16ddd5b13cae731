/*
 * One calendar grid cell: a date with its current-month, selectable and selected flags.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items

import java.time.LocalDate

data class CalendarDayItem(
    val day: LocalDate,
    val isFromCurrentMonth: Boolean,
    val isSelectable: Boolean,
    val isSelected: Boolean,
)
