/*
 * Serializable response holding a list of short document records in rows, together with a count
 * value.
 */
package com.selnebex.cpv.redesigned.data.entity.documents

import kotlinx.serialization.Serializable

@Serializable
data class DocumentsResponse(
    val rows: List<DocumentShortDTO>,
    val count: Int
)
