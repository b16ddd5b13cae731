package com.selnebex.cpv.redesigned.domain.source.entity

/**
 * The answers given in one exam and the time it took, in seconds.
 */
data class ExamsResults(
    val questions: List<AnswerResult>,
    val timeSpent: Long,
) {
    /**
     * One answered question; the chosen answer's id is kept as text.
     */
    data class AnswerResult(
        val questionId: Long,
        val selectedAnswerId: String,
    )
}
