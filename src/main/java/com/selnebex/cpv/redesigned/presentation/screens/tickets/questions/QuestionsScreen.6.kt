/*
 * Shows a row of numbered question chips that scrolls sideways inside a white rounded top bar, and
 * keeps the selected chip scrolled into view. The caller owns the selection: the index comes in,
 * and taps go out through onSelectQuestion. The highlight and scroll change only when the caller
 * passes back a new index.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.core.extensions.toPx
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * Sets the size of each chip and, once converted to pixels, feeds the scroll offset, so the two
 * change together.
 */
private val questionChipWidth = 32.dp

/**
 * Selection is by position, so reordering questionsItems changes which question a given index
 * means.
 */
@Composable
private fun QuestionAdditionalTopBar(
    questionsItems: List<QuestionItem>,
    selectedQuestionIndex: Int,
    modifier: Modifier = Modifier,
    onSelectQuestion: (Int) -> Unit,
) {
    val quickListState = rememberLazyListState()

    // Cut to whole pixels; for example, 32 dp at density 3 gives 96.
    val chipWidth = questionChipWidth.toPx().toInt()

    // Starts equal to the incoming index, so the effect's first run jumps instead of animating.
    var lastSelectedQuestionIndex by remember { mutableIntStateOf(selectedQuestionIndex) }

    // A new selectedQuestionIndex restarts the effect and cancels any scroll still running. The
    // offset is minus half the viewport plus one chip: with a 1080 px viewport and a 96 px chip,
    // -540 + 96 = -444.
    LaunchedEffect(selectedQuestionIndex) {
        // Bring the selected chip towards the middle of the row; jump instead of animating when the index is unchanged
        val offset =
            -quickListState.layoutInfo.viewportSize.width / 2 + chipWidth
        if (lastSelectedQuestionIndex == selectedQuestionIndex)
            quickListState.scrollToItem(selectedQuestionIndex, offset)
        else
            quickListState.animateScrollToItem(selectedQuestionIndex, offset)
        // A run cancelled mid-scroll never reaches this line. If the selection then returns to the
        // stored index, the next run jumps instead of animating.
        lastSelectedQuestionIndex = selectedQuestionIndex
    }

    RoundedTopBar(modifier = modifier, color = white) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            questionsItems?.let {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = quickListState,
                    contentPadding = PaddingValues(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // LazyRow rejects duplicate keys, so item ids must be unique.
                    itemsIndexed(
                        questionsItems,
                        key = { _, questionItem -> questionItem.id }
                    ) { questionIndex, _ ->
                        // Numbered chip; tapping it selects the question
                        Box(
                            modifier = Modifier
                                .size(questionChipWidth)
                                .clickable { onSelectQuestion(questionIndex) },
                            contentAlignment = Alignment.Center
                        ) {
                            // Labels count from one, so index 0 shows "1". Only the chip that
                            // matches selectedQuestionIndex is bold.
                            BasicText(
                                text = (questionIndex + 1).toString(),
                                style = TextStyle(
                                    fontWeight = if (questionIndex == selectedQuestionIndex) FontWeight.Bold else FontWeight.Normal
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
