package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.ExamsResults
import kotlinx.serialization.Serializable

/**
 * Results of one exam; time is in seconds.
 */
@Serializable
data class FinishExamsRequest(
    val answers: List<AnswerDTO>,
    val time: Long,
) {
    /**
     * answerId is a String here, while questionId is a Long.
     */
    @Serializable
    data class AnswerDTO(
        val questionId: Long,
        val answerId: String,
    )

    companion object {
        /**
         * The two overloads are chosen by parameter type. The domain form reads selectedAnswerId
         * and timeSpent, the database row reads answerId and time.
         */
        fun fromLocalEntity(examsResults: ExamsResults) = FinishExamsRequest(
            examsResults.questions.map { AnswerDTO(it.questionId, it.selectedAnswerId) },
            examsResults.timeSpent
        )

        /**
         * From a row kept in the database until it is sent.
         */
        fun fromLocalEntity(
            examsResults: com.selnebex.cpv.redesigned.data.database.entity.ExamsResults
        ) = FinishExamsRequest(
            examsResults.answers.map { AnswerDTO(it.questionId, it.answerId) },
            examsResults.time
        )
    }
}
