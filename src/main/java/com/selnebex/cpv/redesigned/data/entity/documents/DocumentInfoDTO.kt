/*
 * Parses one full document from the server and converts it to the domain DocumentInfo. Both
 * timestamps are required ISO-8601 strings, so a row missing either one fails to parse.
 */
package com.selnebex.cpv.redesigned.data.entity.documents

import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentInfo
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * A document with its text; a missing value becomes an empty text.
 */
@Serializable
data class DocumentInfoDTO(
    val id: Long,
    val title: String,
    val value: String? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant,
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant,
) {
    /**
     * The fields keep their order from the server row, and only value gets a fallback.
     */
    fun toLocalDocument() = DocumentInfo(id, title, value ?: "", createdAt, updatedAt)
}
