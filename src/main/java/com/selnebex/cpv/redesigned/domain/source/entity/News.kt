package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.datetime.Instant

/**
 * images holds file ids; it is empty when the news item has none.
 */
data class News(
    val id: Long,
    val title: String,
    val description: String,
    val createdAt: Instant,
    val images: List<Long>,
)
