/*
 * One message for the user: an optional title, the text, the creation time and a read flag.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.datetime.Instant

data class Message(
    val id: Long,
    val title: String?,
    val text: String,
    val createdAt: Instant,
    val isRead: Boolean,
)
