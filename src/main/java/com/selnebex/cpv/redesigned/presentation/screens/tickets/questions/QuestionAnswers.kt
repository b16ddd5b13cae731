/*
 * Supplies the answer list of one question as a lazy-list item: each invoke hands the question's
 * answers, its selected and correct answer ids, the read-mode flag and the answer callback to
 * Answers with 8 dp horizontal padding.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

internal class QuestionAnswers(
    private val question: QuestionItem,
    private val questionItem: QuestionItem,
    private val isReadMode: Boolean,
    private val onSelectAnswer: (String) -> Unit,
) : @Composable (LazyItemScope) -> Unit {

    /**
     * The lazy item scope is not used here; answer choices go straight to onSelectAnswer, which
     * Answers calls with a String.
     */
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
        // Answers, selected id and correct id come from question, while questionItem is passed
        // through as given, so both must describe one question.
        Answers(
            list = question.answerItems,
            item = questionItem,
            selectedAnswerId = question.selectedAnswerId,
            readOnly = isReadMode,
            modifier = Modifier.padding(horizontal = 8.dp),
            correctAnswerId = question.correctAnswerId,
            onAnswer = onSelectAnswer
        )
    }
}
