/*
 * Looks up the details of one document by passing the Long id straight to the documents
 * repository, and returns the repository's nullable result unchanged.
 */
package com.selnebex.cpv.redesigned.domain.usecases.documents

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentInfo
import com.selnebex.cpv.redesigned.domain.source.remote.DocumentsRepository

import javax.inject.Inject

class ProvideDocumentInfoUseCase @Inject constructor(
    private val documentsRepository: DocumentsRepository
) : UseCase<Long, DocumentInfo?>() {

    override suspend fun executeOnBackground(params: Long): DocumentInfo? {
        return documentsRepository.fetchDocumentInfo(params)
    }
}
