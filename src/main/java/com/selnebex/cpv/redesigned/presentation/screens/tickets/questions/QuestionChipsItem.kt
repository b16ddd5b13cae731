/*
 * Draws one question chip per lazy-list index. The chip at that index is marked selected when the
 * index equals selectedQuestionIndex and is sized to questionChipWidth by 20 dp. A click reports
 * the index through onSelectQuestion via SelectQuestionAction.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

internal class QuestionChipsItem(
    private val items: List<QuestionItem>,
    private val selectedQuestionIndex: Int,
    private val onSelectQuestion: (Int) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]

        // With selectedQuestionIndex 2, only the chip at index 2 gets isSelected true, and a value
        // of -1 selects none.
        QuestionChip(
            item = item,
            isSelected = index == selectedQuestionIndex,
            modifier = with(lazyItemScope) {
                Modifier.size(
                    width = questionChipWidth,
                    height = 20.dp,
                )
            },
            // Same click action is reused until the callback or index changes
            onClick = remember(onSelectQuestion, index) {
                SelectQuestionAction(
                    onSelectQuestion = onSelectQuestion,
                    index = index
                )
            }
        )
    }
}
