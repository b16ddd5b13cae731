/*
 * Models one serializable exam attempt: its questions with their answer options and the answers
 * given so far, from which progress and completion follow.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.serialization.Serializable

@Serializable
data class Exams(
    var id: Long,
    var userId: Long,
    var type: String,
    val status: ExamStatus,
    var questions: List<Question>,
    val answers: List<Answer>,
) {
    /**
     * True after the first recorded answer, also when finished.
     */
    fun getHasProgress() = answers.isNotEmpty()

    fun isFinished(): Boolean {
        // Compares counts only: 10 answers for 10 questions counts as finished, even if one
        // question was answered twice.
        return this.answers.size == this.questions.size
    }

    @Serializable
    data class Answer(
        val answerId: String,
        val questionId: Long,
        val isRight: Boolean,
    )

    @Serializable
    data class Question(
        var id: Long,
        var categoryId: Long,
        var name: String? = null,
        var text: String? = null,
        var image: String? = null,
        var imageId: Long? = null,
        var answers: List<Answer>,
    ) {
        /**
         * An option offered by a question, unlike the outer Answer, which records a reply.
         */
        @Serializable
        data class Answer(
            val id: String,
            val text: String,
            val isRight: Boolean,
        )
    }

    enum class TicketType(val value: String) {
        Exam("EXAM"),
        Ticket("TICKET"),
        Topic("TOPIC"),
        Marathon("MARATHON"),
    }
}
