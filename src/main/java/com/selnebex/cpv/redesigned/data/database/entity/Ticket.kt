package com.selnebex.cpv.redesigned.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached ticket with the user's progress on it.
 */
@Entity
data class Ticket(
    @PrimaryKey val id: Long,
    val categoryId: Long?,
    val name: String?,
    val createdAt: String?,
    val updatedAt: String,
    val isStarted: Boolean = false,
    val isCompleted: Boolean = false,
    val isCompletedCorrect: Boolean = false,
)
