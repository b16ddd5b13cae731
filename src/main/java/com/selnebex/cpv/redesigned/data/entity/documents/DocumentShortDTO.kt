/*
 * Parses a document entry without its text and maps it to the domain DocumentShort. The id, the
 * title and both ISO-8601 timestamps are required, so a missing one makes parsing fail.
 */
package com.selnebex.cpv.redesigned.data.entity.documents

import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentShort
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class DocumentShortDTO(
    val id: Long,
    val title: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant,
) {
    fun toLocalDocumentShort() = DocumentShort(id, title, createdAt, updatedAt)
}
