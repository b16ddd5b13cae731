/*
 * Renders the questions screen body from a State and turns every user action into an Event passed
 * through the single setEvent callback. QuestionsContent chooses between a loading indicator, an
 * error block with retry, and the question list, based on the LoadingState of the question items.
 * On success, Questions shows an empty-list label or a top bar stacked above QuestionsPager. The
 * selected index flows down from state, and the pager reports its page back through
 * onSelectQuestion. This keeps the selection in sync in both directions, while swiping is turned
 * off so pages move only by programmatic scrolls.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsContract.State
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.AnswersQuestionItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.theme.MainDark
import kotlinx.coroutines.delay

/**
 * Milliseconds to wait before jumping to a new page while the pager is still moving between pages.
 */
private const val SLIDE_ANIMATION_DURATION = 300

@Composable
private fun QuestionsContent(
    state: State,
    isShowApplyAnswerErrorMessage: Boolean,
    modifier: Modifier = Modifier,
    setEvent: (Event) -> Unit
) {
    Surface(modifier = modifier) {
        // Only the Success branch carries data; its value is the list handed to Questions below.
        when (state.questionItems) {
            is LoadingState.Success -> {
                // Each callback wraps its argument into the matching Event, so these composables
                // never touch the state holder directly.
                Questions(
                    questionsItems = state.questionItems.value,
                    selectedQuestionIndex = state.selectedQuestionIndex,
                    isReadMode = state.isReadMode,
                    isShowApplyAnswerErrorMessage = isShowApplyAnswerErrorMessage,
                    onApplyAnswer = { setEvent(Event.ApplyAnswerEvent) },
                    onSelectQuestion = { setEvent(Event.SelectQuestionEvent(it)) },
                    onSelectAnswer = { setEvent(Event.SelectAnswerEvent(it)) },
                    modifier = Modifier.fillMaxSize()
                )
            }
            LoadingState.Loading -> {
                LoadingIndicator(modifier = Modifier.fillMaxSize())
            }
            LoadingState.Error -> {
                // Retry sends Event.Refresh, which is expected to move questionItems back through
                // Loading.
                DefaultErrorBlock(
                    onClickRetryLoading = { setEvent(Event.Refresh) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }
        }
    }
}

@Composable
private fun Questions(
    questionsItems: List<QuestionItem>,
    selectedQuestionIndex: Int,
    isReadMode: Boolean,
    isShowApplyAnswerErrorMessage: Boolean,
    modifier: Modifier = Modifier,
    onApplyAnswer: () -> Unit,
    onSelectQuestion: (Int) -> Unit,
    onSelectAnswer: (String) -> Unit
) {
    // An empty list gets a label instead of a pager with zero pages and a top bar with nothing to
    // select.
    if (questionsItems.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            QuestionAdditionalTopBar(
                questionsItems = questionsItems,
                selectedQuestionIndex = selectedQuestionIndex,
                onSelectQuestion = onSelectQuestion
            )
            QuestionsPager(
                questionsItems = questionsItems,
                selectedQuestionIndex = selectedQuestionIndex,
                isReadMode = isReadMode,
                isShowApplyAnswerErrorMessage = isShowApplyAnswerErrorMessage,
                onApplyAnswer = onApplyAnswer,
                onSelectQuestion = onSelectQuestion,
                onSelectAnswer = onSelectAnswer,
                modifier = Modifier.fillMaxSize()
            )
        }
    } else {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(id = R.string.questions_screen_empty_questions_label),
                style = MaterialTheme.typography.subtitle1,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                color = MainDark,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun QuestionsPager(
    questionsItems: List<QuestionItem>,
    isShowApplyAnswerErrorMessage: Boolean,
    selectedQuestionIndex: Int,
    isReadMode: Boolean,
    modifier: Modifier = Modifier,
    onApplyAnswer: () -> Unit,
    onSelectQuestion: (Int) -> Unit,
    onSelectAnswer: (String) -> Unit
) {
    // Survives recreation through rememberSaveable and stays false until the first scrollToPage
    // has run, so the very first jump to the selected question is never delayed.
    val wasFirstInit = rememberSaveable { mutableStateOf(false) }
    // initialPage is read only when the pager state is first created; later changes to
    // selectedQuestionIndex reach the pager only through the LaunchedEffect keyed on it.
    val state = rememberPagerState(
        initialPage = selectedQuestionIndex
    )

    // Dismisses the answer error message as soon as the pager starts scrolling.
    LaunchedEffect(state.isScrollInProgress) {
        if (state.isScrollInProgress && isShowApplyAnswerErrorMessage)
            // This sends ApplyAnswerEvent again, so the same event that applies an answer is also
            // what clears its error message.
            onApplyAnswer()
    }
    // Lets a running slide animation finish before jumping to the selected question.
    LaunchedEffect(selectedQuestionIndex) {
        // For example, after the first init, if the pager is animating with targetPage 3 and
        // settledPage 2, the effect waits 300 ms before jumping. If all three pages already agree,
        // it jumps at once.
        if ((state.targetPage != state.settledPage || state.targetPage != state.currentPage) && wasFirstInit.value)
            delay(SLIDE_ANIMATION_DURATION.toLong())
        // scrollToPage jumps without animation, which changes currentPage and so triggers the
        // reporting effect with the same index.
        state.scrollToPage(selectedQuestionIndex)
        wasFirstInit.value = true
    }
    // Reports the current page back as the selected question.
    LaunchedEffect(state.currentPage) {
        // This also fires once on first composition with the initial page, which already equals
        // selectedQuestionIndex.
        onSelectQuestion(state.currentPage)
    }

    // With user scrolling disabled, pages change only through the scroll above, and keying pages
    // by question id keeps each page's state tied to its question. A page whose item is not an
    // AnswersQuestionItem leaves its slot empty because the content lambda returns early.
    HorizontalPager(
        state = state,
        count = questionsItems.size,
        userScrollEnabled = false,
        key = { questionsItems[it].id },
        modifier = modifier
    ) { page ->
        QuestionDetails(
            question = (questionsItems[page] as? AnswersQuestionItem) ?: return@HorizontalPager,
            isReadMode = isReadMode,
            isShowApplyAnswerErrorMessage = isShowApplyAnswerErrorMessage,
            onApplyAnswer = onApplyAnswer,
            onSelectAnswer = onSelectAnswer,
            modifier = Modifier.fillMaxSize()
        )
    }
}
