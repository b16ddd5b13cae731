/*
 * Chooses what the top bar's trailing label shows: nothing, answered-versus-total progress, or
 * timer text.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items

sealed interface QuestionsLabelType{

    data object None: QuestionsLabelType

    data class Progress(
        val answeredQuestions: Int,
        val totalQuestions: Int,
    ): QuestionsLabelType

    data class Timer(
        val time: String
    ): QuestionsLabelType
}
