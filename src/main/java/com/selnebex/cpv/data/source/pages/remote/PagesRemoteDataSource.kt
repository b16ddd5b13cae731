/*
 * Requests a full page from the API, sending the token as a Bearer authorization value.
 */
package com.selnebex.cpv.data.source.pages.remote

import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.data.source.api.ApiService
import retrofit2.Response

class PagesRemoteDataSource(private val service: ApiService) {
    suspend fun fetchFullPage(token: String, pageId: Long): Response<Page>? {
        try {
            return service.getPage("Bearer $token", pageId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
