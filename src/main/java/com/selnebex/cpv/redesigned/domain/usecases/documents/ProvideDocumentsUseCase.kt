/*
 * Returns the short document entries exactly as the documents repository gives them, taking no
 * real parameters and adding no filtering, sorting or error handling of its own.
 */
package com.selnebex.cpv.redesigned.domain.usecases.documents

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.documents.DocumentShort
import com.selnebex.cpv.redesigned.domain.source.remote.DocumentsRepository

import javax.inject.Inject

class ProvideDocumentsUseCase @Inject constructor(
    private val documentsRepository: DocumentsRepository
) : UseCase<NoParams, List<DocumentShort>>() {

    override suspend fun executeOnBackground(params: NoParams): List<DocumentShort> {
        return documentsRepository.fetchDocuments()
    }
}
