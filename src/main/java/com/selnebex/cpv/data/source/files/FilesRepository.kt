/*
 * Caches server files on disk in localCacheDir, each named by its numeric id. fetchAndCacheFile
 * downloads a file once, and bitmapByFileId later decodes that cached copy into a rotated preview.
 * uploadAndCacheFile sends a JPEG, copies it under the id the server returns and records the
 * returned entity locally. Temp files made from a bitmap or a content URI are the inputs for
 * uploads.
 */
package com.selnebex.cpv.data.source.files

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import com.selnebex.cpv.common.BitmapUtils
import com.selnebex.cpv.common.FileUtils
import com.selnebex.cpv.data.source.files.local.FilesLocalDataSource
import com.selnebex.cpv.data.source.files.remote.FilesRemoteDataSource
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.selnebex.cpv.redesigned.data.database.entity.FileEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FilesRepository(
    private val localCacheDir: File,
    private val contentResolver: ContentResolver,
    private val remote: FilesRemoteDataSource,
    private val local: FilesLocalDataSource
) {

    fun fileByName(fileId: String) = File(localCacheDir, fileId)

    /**
     * A null fileId looks up a file named "null". Any exception is printed and turned into a null
     * result.
     */
    suspend fun bitmapByFileId(fileId: Long?): ImageFileWrapper? = withContext(Dispatchers.IO) {
        try {
            val file = fileByName(fileId.toString())
            // Scaled-down preview, rotated according to the file's orientation
            async {
                // If resizeBitmap returns null, the whole call returns null.
                val scaledBitmap = BitmapUtils.resizeBitmap(file, 1024)
                scaledBitmap?.let { BitmapUtils.rotateBitmap(it, file) }
            }.await()?.let {
                ImageFileWrapper(file, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun fetchAndCacheFile(token: String, fileId: Long) = withContext(Dispatchers.IO) {
        // A cached file is reused without a network call.
        if (fileByName(fileId.toString()).exists()) {
            return@withContext
        }

        // If the response has no body, no file is created under this id, so a later call fetches
        // it again.
        val body = remote.fetchFile(token, fileId)?.body() ?: return@withContext
        // The file is created only after a body arrives.
        val file = fileByName(fileId.toString())
        val outputStream = file.outputStream()

        body.byteStream().use { inputStream -> inputStream.copyTo(outputStream) }
        outputStream.close()
    }

    suspend fun saveBitmapAsFile(bitmap: Bitmap): File? = withContext(Dispatchers.IO) {
        val imageFile = FileUtils.createTempFile()
        imageFile.outputStream().use {
            // JPEG quality 70 on the 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it)
        }
        imageFile
    }

    fun tempFileFromUri(uri: Uri): File? {
        val file = FileUtils.createTempFile()
        // If openInputStream returns null, an empty temp file is still returned.
        file.outputStream().use { outStream ->
            contentResolver.openInputStream(uri)?.use { inStream ->
                inStream.copyTo(outStream)
            }
        }
        return file
    }

    suspend fun getFileEntity(fileEntityId: Long) = local.getFileEntity(fileEntityId)

    suspend fun uploadAndCacheFile(token: String, file: File) {
        // A missing file is skipped silently, with no upload.
        if (!file.exists()) {
            return
        }

        val requestFile = file.asRequestBody("image/jpeg".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // When the response or its body is null, nothing is cached or stored.
        remote.uploadFile(token, body)?.body()?.let { fileEntity ->
            // Cache the uploaded file locally under the id assigned by the server
            val fileForLocalStorage = fileByName(fileEntity.id.toString())
            fileForLocalStorage.outputStream().use {
                contentResolver.openInputStream(Uri.fromFile(file))?.use { inStream ->
                    inStream.copyTo(it)
                }
            }
            // The entity is saved only after the local copy is written.
            local.upsertFileEntity(fileEntity)
        }
    }
}
