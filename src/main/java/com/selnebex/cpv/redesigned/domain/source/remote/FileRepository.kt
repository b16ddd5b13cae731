/*
 * Declares a suspending fetch of a URL into a named cache File, which may be null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import java.io.File

interface FileRepository {

    suspend fun fetchDocumentByUrl(url: String, cacheFileName: String): File?
}
