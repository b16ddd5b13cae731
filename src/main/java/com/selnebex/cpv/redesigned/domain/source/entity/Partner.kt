package com.selnebex.cpv.redesigned.domain.source.entity

/**
 * imageId is a file id; url is the partner's site.
 */
data class Partner(
    val id: Long,
    val title: String,
    val url: String,
    val imageId: Long,
)
