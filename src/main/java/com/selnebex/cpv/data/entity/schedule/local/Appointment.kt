package com.selnebex.cpv.data.entity.schedule.local

/**
 * userId defaults to null, so an appointment can exist without an assigned user.
 */
data class Appointment(
    val id: Int,
    val date: String,
    val userId: Long? = null,
    val status: String
)
