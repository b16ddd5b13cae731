/*
 * Defines the questions screen's MVI contract. State is the snapshot the screen renders, Event
 * carries user actions in, and Effect carries one-off outputs such as navigation and dialogs out.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionsLabelType

class QuestionsContract {
    data class State(
        val labelType: QuestionsLabelType,
        val questionItems: LoadingState<List<QuestionItem>>,
        val selectedQuestionIndex: Int,
        val isReadMode: Boolean,
    ) : UiState

    sealed class Event : UiEvent {
        data object Refresh : Event()
        data class SelectQuestionEvent(val questionIndex: Int) : Event()
        /**
         * An answer is picked by its id string, whereas a question is picked by its index.
         */
        data class SelectAnswerEvent(val answerId: String) : Event()
        /**
         * Has no payload, so the answer to apply must come from state the handler already holds.
         */
        data object ApplyAnswerEvent : Event()
        data object ReportMarathonProgress : Event()
        data object ContinueMarathon : Event()
        data object RestartMarathon : Event()
    }

    sealed class Effect : UiEffect {
        data class OpenExamResultEffect(val examResultsParams: ExamResultsParams) : Effect()
        data object ShowMarathonHasProgressDialog : Effect()
        /**
         * Showing and hiding the error are two separate one-off signals.
         */
        data object ShowApplyAnswerErrorMessage : Effect()
        data object HideApplyAnswerErrorMessage : Effect()
    }
}
