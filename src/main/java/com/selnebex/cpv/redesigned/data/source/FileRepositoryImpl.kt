/*
 * Downloads a document with the injected OkHttpClient into a named file under the cache directory
 * and returns that file. A failed request falls back to any earlier copy, and a failed write
 * returns null.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.core.di.CACHE_DIR
import com.selnebex.cpv.redesigned.domain.source.remote.FileRepository

import java.io.File
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

class FileRepositoryImpl @Inject constructor(
    @Named("CACHE_NON_AUTH_OKHTTP") private val okHttpClient: OkHttpClient,
    @Named(CACHE_DIR) private val cacheDir: File,
) : FileRepository {
    override suspend fun fetchDocumentByUrl(url: String, cacheFileName: String): File? {
        val file = File(cacheDir, cacheFileName)
        val request = Request.Builder().url(url).build()
        val response = try {
            // execute() blocks for the whole call, and any network error becomes a null response,
            // which sends control to the cached-copy fallback below.
            okHttpClient.newCall(request).execute()
        } catch (e: CancellationException) {
            // Rethrown so the generic catch does not swallow coroutine cancellation, since on the
            // JVM the coroutine CancellationException is this same class.
            throw e
        } catch (e: Exception) {
            null
        }
        return when {
            // Download failed: fall back to the previously cached copy, if any
            response == null || !response.isSuccessful -> {
                if (file.exists()) file else null
            }
            else -> {
                val inputStream = response.body?.byteStream()
                val tmpFile = File(cacheDir, "$cacheFileName.tmp")
                try {
                    withContext(Dispatchers.IO) {
                        // The download is written to a temporary file and only then moved over
                        // the cached copy, so a copy that fails partway keeps it and returns null.
                        tmpFile.outputStream().use { output ->
                            inputStream?.use { input -> input.copyTo(output) }
                        }
                        // check throws IllegalStateException when the rename fails, and the catch
                        // below turns that into deleting the temporary file and returning null.
                        check(tmpFile.renameTo(file))
                    }
                    file
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Only the partial temporary file is dropped, so the cached copy under
                    // cacheFileName stays as it was.
                    tmpFile.delete()
                    null
                }
            }
        }
    }
}
