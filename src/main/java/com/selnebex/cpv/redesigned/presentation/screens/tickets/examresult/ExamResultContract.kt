/*
 * Holds the exam result screen's MVI contract: an immutable state with the ticket type, optional
 * timer text, pass flag, and correct and total question counts.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult

import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState

class ExamResultContract {
    data class State(
        val ticketType: Exams.TicketType,
        val timer: String?,
        val isPassed: Boolean,
        val correctQuestionsAmount: Int,
        val totalQuestionsAmount: Int,
    ) : UiState

    /**
     * Effect and Event have no subclasses, so the screen emits no effects and accepts no events.
     */
    sealed class Effect : UiEffect

    sealed class Event : UiEvent

}
