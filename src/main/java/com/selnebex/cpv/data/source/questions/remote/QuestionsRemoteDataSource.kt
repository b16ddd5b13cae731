/*
 * Fetches a ticket's questions from the remote API, sending the token with a "Bearer " prefix.
 */
package com.selnebex.cpv.data.source.questions.remote

import com.selnebex.cpv.data.entity.tickets.remote.FullTicket
import com.selnebex.cpv.data.entity.tickets.remote.TicketPostBody
import com.selnebex.cpv.data.source.api.ApiService
import retrofit2.Response

class QuestionsRemoteDataSource(private val apiService: ApiService) {

    /**
     * A null result means the call threw. A non-null Response can still carry an HTTP error
     * status, which the caller must check.
     */
    suspend fun getQuestions(token: String?, body: TicketPostBody): Response<FullTicket>? {
        return try {
            apiService.getQuestions("Bearer $token", body)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
