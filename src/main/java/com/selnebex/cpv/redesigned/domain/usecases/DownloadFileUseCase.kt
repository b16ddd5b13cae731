/*
 * Fetches a document by URL through the file repository, passing along the cache file name, and
 * returns the resulting File or null.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import androidx.compose.runtime.Stable
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.remote.FileRepository
import java.io.File
import javax.inject.Inject

class DownloadFileUseCase @Inject constructor(
    private val fileRepository: FileRepository
) : UseCase<DownloadFileUseCase.DownloadFileParams, File?>() {

    /**
     * Both fields are forwarded unchanged to the repository.
     */
    @Stable
    data class DownloadFileParams(
        val url: String,
        val cacheFileName : String
    )

    /**
     * A null result comes straight from fetchDocumentByUrl; nothing is checked or retried here.
     */
    @Suppress("LABEL_NAME_CLASH")
    override suspend fun executeOnBackground(params: DownloadFileParams) =
        fileRepository.fetchDocumentByUrl(params.url,params.cacheFileName)
}
