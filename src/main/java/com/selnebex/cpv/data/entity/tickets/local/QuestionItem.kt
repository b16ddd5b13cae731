/*
 * Holds one ticket question in memory, with its decoded image and changeable answers and status.
 * It is mapped either to a database Question for storage or to a TicketResult when an answer is
 * recorded.
 */
package com.selnebex.cpv.data.entity.tickets.local

import androidx.compose.ui.graphics.ImageBitmap
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.data.entity.tickets.remote.Answer
import com.selnebex.cpv.redesigned.data.database.entity.Question
import com.squareup.moshi.Moshi

data class QuestionItem(
    val id: Long,
    var answers: List<AnswerItem>?,
    val hint: String?,
    val image: ImageBitmap?,
    val name: String?,
    val createdAt: String?,
    val updatedAt: String?,
    var questionStatus: QuestionStatus = QuestionStatus.NOT_ANSWERED,
)

/**
 * A null answer list stays null in the stored row. Any status except NOT_ANSWERED sets wasViewed,
 * and only ANSWERED_CORRECT sets correctAnswer.
 */
fun QuestionItem.toQuestion(newAnswers: List<Answer>?, moshi: Moshi): Question {
    return Question(
        id = id,
        answers = newAnswers?.let { moshi.adapter(List::class.java).toJson(it) },
        hint = hint,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt,
        wasViewed = questionStatus != QuestionStatus.NOT_ANSWERED,
        correctAnswer = questionStatus != QuestionStatus.NOT_ANSWERED && questionStatus != QuestionStatus.ANSWERED_WRONG
    )
}

/**
 * Stores the name passed in, not the question's own name.
 */
fun QuestionItem.toResult(
    examId: Long?,
    ticketId: Long?,
    answer: AnswerResult?,
    name: String?,
    time: Long
): TicketResult {
    // time is the remaining time of a 20 minute session; the result stores the elapsed time
    return TicketResult(id, name, Constants.Common.TimeForTicket - time, ticketId, examId, answer)
}
