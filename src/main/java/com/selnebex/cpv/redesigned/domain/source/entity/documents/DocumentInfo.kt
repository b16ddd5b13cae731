/*
 * Holds one whole document: its id, title, string value, and creation and update instants.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.documents

import kotlinx.datetime.Instant

data class DocumentInfo(
    val id: Long,
    val title: String,
    val value: String,
    val createdAt: Instant,
    val updatedAt: Instant,
)
