/*
 * Loads a ticket's or topic's questions remotely and resolves each against the local cache,
 * storing those not cached yet before mapping all to items. Moshi serializes answer lists to JSON
 * for storage; questions can also be upserted in bulk or cleared.
 */
package com.selnebex.cpv.data.source.questions

import com.selnebex.cpv.data.entity.tickets.local.QuestionItem
import com.selnebex.cpv.data.entity.tickets.local.TicketItem
import com.selnebex.cpv.data.entity.tickets.local.toAnswer
import com.selnebex.cpv.data.entity.tickets.local.toQuestion
import com.selnebex.cpv.data.entity.tickets.remote.TicketPostBody
import com.selnebex.cpv.data.entity.tickets.remote.toLocal
import com.selnebex.cpv.data.source.questions.local.QuestionsLocalDataSource
import com.selnebex.cpv.data.source.questions.remote.QuestionsRemoteDataSource
import com.selnebex.cpv.redesigned.data.database.entity.toItem
import com.squareup.moshi.Moshi

class QuestionsRepository(
    private val local: QuestionsLocalDataSource,
    private val remote: QuestionsRemoteDataSource,
    private val moshi: Moshi
) {

    /**
     * A null list reaches upsertQuestion as null; otherwise each question is stored with its
     * answers converted.
     */
    suspend fun submit(questions: List<QuestionItem>?) {
        local.upsertQuestion(
            questions?.map {
                it.toQuestion(it.answers?.map { answer -> answer.toAnswer() }, moshi)
            }
        )
    }

    suspend fun getQuestions(
        token: String?,
        id: Long,
        isTicket: Boolean?): TicketItem {
        val response =
            remote.getQuestions(
                token = token,
                body = TicketPostBody(if (isTicket == true) "TICKET" else "TOPIC", id)
            )
        // A null response or body leaves fullTicket null.
        val fullTicket = response?.body()
        val mappedQuestions = fullTicket?.remoteQuestions
            ?.map { remoteQuestion ->
                // Questions not cached yet are stored locally on first load
                val localQuestion = local.getQuestion(remoteQuestion.id)
                    ?: remoteQuestion
                        .toLocal(remoteQuestion.answers?.let {
                            // Answers become a JSON string; null answers store null.
                            moshi.adapter(List::class.java).toJson(it)
                        })
                        .also {
                            local.insertQuestion(
                                remoteQuestion
                                    .toLocal(remoteQuestion.answers?.let {
                                        moshi.adapter(List::class.java).toJson(
                                            it
                                        )
                                    })
                            )
                        }
                // A cached question is returned as stored, so the remote copy is not consulted for
                // it.
                localQuestion.toItem(moshi)
            } ?: return TicketItem(fullTicket?.id?.toLong() ?: id, null)
        return TicketItem(fullTicket?.id?.toLong() ?: id, mappedQuestions)
    }

    suspend fun deleteQuestions() {
        local.deleteQuestions()
    }

}
