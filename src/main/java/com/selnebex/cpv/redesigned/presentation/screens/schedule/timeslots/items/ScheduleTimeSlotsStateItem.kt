/*
 * Groups one date's time labels and slots into a single list.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items

data class ScheduleTimeSlotsStateItem(
    val date: String,
    val slots: List<TimeSlotType>
)
