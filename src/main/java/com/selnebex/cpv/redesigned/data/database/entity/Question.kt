package com.selnebex.cpv.redesigned.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached question; answers is the JSON list of its answers, hint the question text.
 */
@Entity
data class Question(
    @PrimaryKey val id: Long,
    val answers: String?,
    val hint: String?,
    val image: String? = null,
    val name: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val wasViewed: Boolean,
    val correctAnswer: Boolean,
    val ticketId: Long? = null,
    val complexity: Int? = null,
)
