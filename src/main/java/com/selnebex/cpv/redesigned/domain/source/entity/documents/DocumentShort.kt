/*
 * Carries a document's id, title and timestamps, without DocumentInfo's value string.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.documents

import kotlinx.datetime.Instant

data class DocumentShort(
    val id: Long,
    val title: String,
    val createdAt: Instant,
    val updatedAt: Instant,
)
