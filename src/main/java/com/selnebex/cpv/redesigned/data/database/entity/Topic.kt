package com.selnebex.cpv.redesigned.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached topic with the user's progress on it.
 */
@Entity
data class Topic(
    @PrimaryKey val id: Long,
    val name: String?,
    val createdAt: String?,
    val updatedAt: String,
    val isStarted: Boolean = false,
    val isCompleted: Boolean = false,
    val isCompletedCorrect: Boolean = false,
)
