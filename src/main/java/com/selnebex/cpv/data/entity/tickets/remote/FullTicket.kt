/*
 * Describes a ticket as parsed by Moshi: its id and a nullable list of RemoteQuestion, each
 * holding its own Answer list and an ExamQuestion link. Only FullTicket.id and RemoteQuestion.id
 * are non-null.
 */
package com.selnebex.cpv.data.entity.tickets.remote

import com.squareup.moshi.Json

data class FullTicket(
    @Json(name = "id")
    val id: Int,
    @Json(name = "questions")
    val remoteQuestions: List<RemoteQuestion>?
) {
    /**
     * toLocal in FullTicketKt does not read the answers list; it takes answers as a separate
     * String argument.
     */
    data class RemoteQuestion(
        @Json(name = "id")
        val id: Long,
        @Json(name = "name")
        val name: String?,
        @Json(name = "text")
        val text: String?,
        @Json(name = "image")
        val image: String?,
        @Json(name = "answers")
        val answers: List<Answer>?,
        @Json(name = "categoryId")
        val categoryId: Int?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "updatedAt")
        val updatedAt: String?,
        @Json(name = "TicketQuestion")
        val examQuestion: ExamQuestion?
    )

    /**
     * Filled from the JSON key TicketQuestion; its examId and questionId are Int? while
     * RemoteQuestion.id is a Long.
     */
    data class ExamQuestion(
        @Json(name = "id")
        val id: Long?,
        @Json(name = "examId")
        val examId: Int?,
        @Json(name = "questionId")
        val questionId: Int?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "updatedAt")
        val updatedAt: String?
    )
}
