/*
 * Groups a list of appointments under the date string they share.
 */
package com.selnebex.cpv.presentation.screen.appointment

import com.selnebex.cpv.data.entity.schedule.local.Appointment

data class AppointmentCardItem(
    val date: String,
    val appointments: List<Appointment>
)
