package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

/*
 * Horizontal pager of questions with a bottom column holding an animated block and
 * the apply-answer or next-question button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun QuestionsPager(
    questionsItems: List<QuestionItem>,
    isVisible: Boolean,
    selectedQuestionIndex: Int,
    isReadMode: Boolean,
    modifier: Modifier = Modifier,
    onApplyAnswer: () -> Unit,
    onSelectQuestion: (Int) -> Unit,
    onSelectAnswer: (String) -> Unit,
) {
    val pagerState = rememberPagerState(
        initialPage = selectedQuestionIndex,
        pageCount = { questionsItems.size },
    )
    // derivedStateOf limits recomposition to actual page changes rather than every scroll frame of
    // the pager state.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    // Indexing throws if questionsItems is empty or shrinks below the current page, so the list
    // must keep at least currentPage + 1 items.
    val currentQuestion = questionsItems[currentPage]

    // Reports swipes back to the caller. Together with the effect below this forms a two-way sync:
    // a caller that echoes the index back only causes a scroll to the page already shown.
    LaunchedEffect(currentPage) {
        onSelectQuestion(currentPage)
    }

    // Jumps without animation when the caller changes the selection, e.g. after the next-question
    // button is pressed.
    LaunchedEffect(selectedQuestionIndex) {
        pagerState.scrollToPage(selectedQuestionIndex)
    }
    Box {
        HorizontalPager(
            modifier = modifier,
            state = pagerState
        ) { pageIndex ->
            Box(modifier = Modifier.fillMaxSize()) {
                Question(
                    item = questionsItems[pageIndex],
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.TopStart),
                    isReadMode = isReadMode,
                    onSelectAnswer = onSelectAnswer,
                )
            }
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The block has no content, so only its enter and exit animations take space in the
            // column.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically() + expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.3f),
                exit = slideOutVertically() + shrinkVertically() + fadeOut(targetAlpha = 0.0f),
            ) { }
            // The next-question button shows only for an answered question that is not the last
            // one; an answered last question shows no button. The bound uses
            // selectedQuestionIndex, not currentPage, so both must agree for the check to match
            // the visible page.
            if (currentQuestion.isAnswered() && questionsItems.size > selectedQuestionIndex + 1) {
                ApplyButton(
                    text = stringResource(id = R.string.questions_screen_next_question_button_text),
                    isHaveSelectedAnswer = true,
                    onClick = {
                        onSelectQuestion(selectedQuestionIndex + 1)
                    },
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth(),
                )
            } else if (!currentQuestion.isAnswered()) {
                // The apply button stays shown but reflects whether an answer is chosen, so the
                // question cannot be applied empty.
                ApplyButton(
                    text = stringResource(id = R.string.questions_screen_next_apply_answer_button_text),
                    isHaveSelectedAnswer = currentQuestion.selectedAnswerId != null,
                    onClick = onApplyAnswer,
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
