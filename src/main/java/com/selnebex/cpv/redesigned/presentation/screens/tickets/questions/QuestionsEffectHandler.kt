/*
 * Maps each one-shot effect from the questions screen onto caller-owned UI actions: navigating to
 * exam results, toggling the apply-answer error message, or opening the marathon progress dialog.
 * The dialog is opened by writing directly into the caller's Compose MutableState.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.runtime.MutableState

import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams

fun handleEffect(
    effect: QuestionsContract.Effect,
    onNavigateToExamResult: (ExamResultsParams) -> Unit,
    onShowApplyAnswerErrorMessageChanged: (Boolean) -> Unit,
    isMarathonHasProgressDialogVisible: MutableState<Boolean>,
) {
    when (effect) {
        is QuestionsContract.Effect.OpenExamResultEffect -> {
            onNavigateToExamResult.invoke(effect.examResultsParams)
        }

        QuestionsContract.Effect.HideApplyAnswerErrorMessage -> {
            onShowApplyAnswerErrorMessageChanged(false)
        }

        QuestionsContract.Effect.ShowApplyAnswerErrorMessage -> {
            onShowApplyAnswerErrorMessageChanged(true)
        }

        // This branch only sets the flag to true; closing the dialog is left to whoever holds the
        // state.
        QuestionsContract.Effect.ShowMarathonHasProgressDialog -> {
            isMarathonHasProgressDialogVisible.value = true
        }
    }
}
