/*
 * Carries a finished exam's per-question answers as serializable navigation data, and computes
 * pass status and scores from them on each read.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity

import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import kotlinx.serialization.Serializable

@Serializable
data class ExamResultsParams(
    val entityId: Long?,
    val ticketType: Exams.TicketType,
    val time: String?,
    val questionsResults: List<QuestionResult>,
) {
    @Serializable
    data class QuestionResult(
        val questionId: Long,
        val selectedAnswerId: String?,
        val correctAnswerId: String?
    ) {
        /**
         * Both ids null counts as correct, since null equals null.
         */
        val isCorrect: Boolean
            get() = selectedAnswerId == correctAnswerId
    }

    /**
     * An empty list counts as passed.
     */
    val isPassed: Boolean
        get() = questionsResults.all { it.isCorrect }

    val correctQuestionsAmount: Int
        get() = questionsResults.count { it.isCorrect }

    val totalQuestionsAmount: Int
        get() = questionsResults.size
}
