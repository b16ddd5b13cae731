package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.datetime.Instant

/**
 * A question topic.
 */
data class Category(
    val id: Long,
    val name: String,
    val createdAt: Instant,
    val updatedAt: Instant,
    val questionsCount: Int,
)
