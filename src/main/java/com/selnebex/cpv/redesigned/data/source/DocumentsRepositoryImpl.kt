/*
 * Fetches the document list and single document details from the core API and converts each
 * response into a domain type.
 */
package com.selnebex.cpv.redesigned.data.source

import android.content.Context
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentInfo
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentShort
import com.selnebex.cpv.redesigned.domain.source.remote.DocumentsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DocumentsRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val api: CoreApi
) : DocumentsRepository {

    override suspend fun fetchDocuments(): List<DocumentShort> {
        // A missing body or missing rows both give an empty list, so callers cannot tell a failed
        // request from an empty one.
        return api.fetchDocuments().body()?.rows?.map { it.toLocalDocumentShort() } ?: listOf()
    }

    override suspend fun fetchDocumentInfo(id: Long): DocumentInfo? {
        // Returns null when the response has no body.
        return api.fetchDocumentInfo(id).body()?.toLocalDocument()
    }
}
