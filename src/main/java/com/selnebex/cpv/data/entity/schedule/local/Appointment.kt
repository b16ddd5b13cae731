/*
 * Room stores each dated appointment with a status; the id is supplied rather than generated, and
 * userId may be absent.
 */
package com.selnebex.cpv.data.entity.schedule.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Appointment(
    @PrimaryKey
    val id: Int,
    val date: String,
    val userId: Long? = null,
    val status: String
)
