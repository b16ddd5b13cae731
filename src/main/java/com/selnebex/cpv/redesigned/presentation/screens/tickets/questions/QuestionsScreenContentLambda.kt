/*
 * Holds every argument of one QuestionsScreen call, so that the call can be run again later as a
 * function taking a Composer and an Int.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

/**
 * Fields are fixed at construction, so each invoke shows the same questions, selection, mode and
 * callbacks, and any changed value needs a new instance.
 */
class QuestionsScreenContentLambda(
    private val questionItems: List<QuestionItem>,
    private val selectedQuestionIndex: Int,
    private val isReadMode: Boolean,
    private val showApplyButton: Boolean,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val onSelectQuestion: (Int) -> Unit,
    private val onSelectAnswer: (String) -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer?, Int, Unit> {

    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // The Composer and Int given to invoke are not passed on; the changed and changed1 values
        // stored at construction are passed instead.
        QuestionsScreen(
            questionItems = questionItems,
            selectedQuestionIndex = selectedQuestionIndex,
            isReadMode = isReadMode,
            showApplyButton = showApplyButton,
            modifier = modifier,
            onClick = onClick,
            onSelectQuestion = onSelectQuestion,
            onSelectAnswer = onSelectAnswer,
            changed = changed,
            changed1 = changed1,
        )
    }
}
