package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

private class QuestionAnswers(
    private val thisWith: QuestionItem,
    private val questionItem: QuestionItem,
    private val isReadMode: Boolean,
    private val onSelectAnswer: (String) -> Unit,
) : Function2<LazyItemScope, Composer, Unit> {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
    ) {
        // Answers, selected id and correct id come from thisWith, while questionItem is passed
        // through as given, so both must describe one question.
        Answers(
            items = thisWith.answerItems,
            questionItem = questionItem,
            selectedAnswerId = thisWith.selectedAnswerId,
            isReadMode = isReadMode,
            modifier = Modifier.padding(horizontal = 8.dp),
            correctAnswerId = thisWith.correctAnswerId,
            onSelectAnswer = onSelectAnswer
        )
    }
}
