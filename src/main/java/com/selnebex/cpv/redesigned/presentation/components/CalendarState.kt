/*
 * Contract exposing a calendar's days as a list of type T.
 */
package com.selnebex.cpv.redesigned.presentation.components

interface CalendarState<T> {
    val calendarDays: List<T>
}
