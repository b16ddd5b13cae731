/*
 * Holds one schedule slot's display data; every field except id and state may be null.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items

data class ScheduleTimeSlotItem(
    val id: Long,
    val state: TimeSlotState,
    val userName: String?,
    val categoryName: String?,
    val comment: String?,
    val rating: Int?
)
