package com.selnebex.cpv.redesigned.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

/**
 * A received push message; the columns follow MIGRATION_5_6.
 */
@Entity
data class Notifications(
    @PrimaryKey val id: String,
    val text: String?,
    val time: Instant,
    val isRead: Boolean = false,
)
