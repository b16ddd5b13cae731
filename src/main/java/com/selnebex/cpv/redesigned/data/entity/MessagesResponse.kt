/*
 * Parses a page of messages from the server and maps its rows, in order, to domain Message
 * objects. The count field is not carried over.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Message
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class MessagesResponse(
    val rows: List<MessageDTO>,
    val count: Int,
) {
    /**
     * A missing title or isRead falls back to null or false, while createdAt must be an ISO-8601
     * string.
     */
    @Serializable
    data class MessageDTO(
        val id: Long,
        val title: String? = null,
        val text: String,
        @Serializable(with = InstantIso8601Serializer::class)
        val createdAt: Instant,
        val isRead: Boolean = false,
    ) {
        fun toLocalMessage() = Message(id, title, text, createdAt, isRead)
    }

    fun toLocalMessages(): List<Message> = rows.map { it.toLocalMessage() }
}
