/*
 * Uploads and downloads files through the API service, sending the token as a Bearer value.
 */
package com.selnebex.cpv.data.source.files.remote

import com.selnebex.cpv.data.source.api.ApiService
import com.selnebex.cpv.redesigned.data.database.entity.FileEntity
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

class FilesRemoteDataSource(private val service: ApiService) {

    suspend fun uploadFile(token: String, file: MultipartBody.Part): Response<FileEntity>? {
        // Any exception from the call is printed and turned into null, so callers must check for
        // null as well as for an unsuccessful Response.
        return try {
            service.uploadFile("Bearer $token", file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun fetchFile(token: String, fileId: Long): Response<ResponseBody>? {
        return try {
            service.fileById("Bearer $token", fileId)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
