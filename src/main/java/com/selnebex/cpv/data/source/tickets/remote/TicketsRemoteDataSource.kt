/*
 * Wraps three ticket-related API calls. Each call adds the "Bearer " prefix to the token and
 * returns null instead of throwing when the call fails. A returned Response can still hold an HTTP
 * error status.
 */
package com.selnebex.cpv.data.source.tickets.remote

import com.selnebex.cpv.data.entity.tickets.remote.RemoteTickets
import com.selnebex.cpv.data.entity.tickets.remote.RemoteTopics
import com.selnebex.cpv.data.entity.tickets.remote.ResultPostBody
import com.selnebex.cpv.data.source.api.ApiService
import retrofit2.Response

class TicketsRemoteDataSource(private val apiService: ApiService) {

    /**
     * Response<Unit> carries no body, so callers judge the outcome by the status alone. examId is
     * forwarded unchanged, even when it is null.
     */
    suspend fun submitTicket(token: String?, examId: Long?, body: ResultPostBody): Response<Unit>? {
        return try {
            apiService.submitTry("Bearer $token", examId, body)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getTickets(token: String?, category: Long?): Response<RemoteTickets>? {
        // The key uses bracketed filter syntax; a null category sends no filter at all.
        val queryMap = category?.let { mapOf("filter[categoryId]" to it) } ?: emptyMap()
        return try {
            // For example, a category of 7 sends the map {"filter[categoryId]" = 7}, while a null
            // category sends an empty map.
            apiService.getAllTickets("Bearer $token", queryMap, 100)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Takes no category, so topics are always requested without a filter.
     */
    suspend fun getTopics(token: String?): Response<RemoteTopics>? {
        return try {
            apiService.getTopics("Bearer $token", 100)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
