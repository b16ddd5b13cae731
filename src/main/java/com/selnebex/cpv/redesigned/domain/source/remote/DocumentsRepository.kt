/*
 * Declares suspending reads of all documents in short form and of one document's details by id,
 * which may be null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentInfo
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentShort

interface DocumentsRepository {

    suspend fun fetchDocuments(): List<DocumentShort>

    suspend fun fetchDocumentInfo(id: Long): DocumentInfo?
}
