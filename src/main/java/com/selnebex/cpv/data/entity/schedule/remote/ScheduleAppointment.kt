/*
 * Remote schedule entry that pairs a date string with an integer count.
 */
package com.selnebex.cpv.data.entity.schedule.remote

data class ScheduleAppointment(
    val date: String,
    val count: Int
)
