/*
 * Runs the answering flow for one ticket on Compose. QuestionsScreen collects the view model's
 * uiState and its one-off effects, turns effects into navigation or local dialog and error flags,
 * and sends user actions back through model.setEvent. QuestionsContent switches on the loading
 * state, and Questions shows a row of numbered chips above a horizontal pager. The chip row and
 * the pager both report the chosen index through onSelectQuestion, and both scroll to
 * selectedQuestionIndex when it changes, so the view model's index and the visible page follow
 * each other. The pure functions answerColors and questionChipColors pick the colours for answer
 * options and chips.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBar
import com.selnebex.cpv.redesigned.presentation.components.DialogConsentButton
import com.selnebex.cpv.redesigned.presentation.components.DialogRejectButton
import com.selnebex.cpv.redesigned.presentation.components.RoundedConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.components.TwoButtonsConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsContract.State
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.theme.MainDark
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.SubcomposeAsyncImage
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.AnswerItem
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ExperimentalMaterialApi
import com.selnebex.cpv.redesigned.presentation.theme.deepGreenProgress
import com.selnebex.cpv.redesigned.presentation.theme.white
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableIntStateOf
import com.selnebex.cpv.redesigned.core.extensions.toPx
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.text.style.TextAlign
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.ticketSuccessGreen
import androidx.compose.foundation.background
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial50
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.Blue80
import com.selnebex.cpv.redesigned.presentation.theme.DeepGreenProgress
import com.selnebex.cpv.redesigned.presentation.theme.MainRed
import com.selnebex.cpv.redesigned.presentation.theme.MaterialRed200
import com.selnebex.cpv.redesigned.presentation.theme.MaterialRed500
import com.selnebex.cpv.redesigned.presentation.theme.TicketProgressGreen
import com.selnebex.cpv.redesigned.presentation.theme.White
import com.selnebex.cpv.redesigned.presentation.theme.WheelKarelMainTheme

// Wires the ticket questions view model to back handling, the close and marathon dialogs,
// the top bar and the scaffold.
@Composable
fun QuestionsScreen(
    model: QuestionsViewModel = hiltViewModel(),
    ticketName: String,
    ticketsType: Exams.TicketType,
    onNavigateToExamResult: (ExamResultsParams) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // collectAsState recomposes the screen on every new state value, and the delegate always reads
    // the latest one.
    val state by model.uiState.collectAsState()

    // rememberSaveable keeps the close dialog open across configuration changes. The value/setter
    // split lets the setter be handed to the top bar, so the top bar and the BackHandler drive the
    // same flag.
    val (isCloseExamDialogShown, onCloseExamDialogShownChanged) = rememberSaveable { mutableStateOf(false) }
    // This flag only mirrors the last Show/Hide effect; nothing in this file hides it on a timer.
    // It is saveable, so the message survives rotation.
    val (isShowApplyAnswerErrorMessage, onShowApplyAnswerErrorMessageChanged) = rememberSaveable { mutableStateOf(false) }
    // This flag uses plain remember, unlike the two above, so it does not survive a configuration
    // change. It is set only by the ShowMarathonHasProgressDialog effect and cleared only by the
    // dialog's own callbacks.
    var isMarathonHasProgressDialogVisible by remember { mutableStateOf(false) }

    // The effect is keyed on the model, so collection starts once per view-model instance.
    // launchIn(this) ties it to the effect's scope, which is cancelled when the screen leaves
    // composition.
    LaunchedEffect(model) {
        model.effect.onEach { effect ->
            when (effect) {
                is QuestionsContract.Effect.OpenExamResultEffect -> onNavigateToExamResult(effect.examResultsParams)
                // Show and Hide arrive as separate effects, so the view model alone decides how
                // long the message stays up.
                QuestionsContract.Effect.ShowApplyAnswerErrorMessage -> onShowApplyAnswerErrorMessageChanged(true)
                QuestionsContract.Effect.HideApplyAnswerErrorMessage -> onShowApplyAnswerErrorMessageChanged(false)
                QuestionsContract.Effect.ShowMarathonHasProgressDialog -> isMarathonHasProgressDialogVisible = true
            }
        }.launchIn(this)
    }

    // Back button is disabled in read mode
    val isBackHandlerEnabled = !state.isReadMode
    // The callback toggles the flag rather than setting it. A back press while the dialog is up
    // closes it, and the next one opens it again.
    BackHandler(enabled = isBackHandlerEnabled) { onCloseExamDialogShownChanged(!isCloseExamDialogShown) }

    // Handle exit warnings dialogs
    if (isCloseExamDialogShown) {
        // Marathon tickets get their own title and text resources. Every other ticket type shares
        // the generic pair.
        val closeExamDialogTitle = stringResource(
            if (ticketsType == Exams.TicketType.Marathon) R.string.questions_screen_marathon_close_dialog_title
            else R.string.questions_screen_close_dialog_title
        )
        val closeExamDialogText = stringResource(
            if (ticketsType == Exams.TicketType.Marathon) R.string.questions_screen_marathon_close_dialog_text
            else R.string.questions_screen_close_dialog_text
        )
        val confirmButtonLabel = stringResource(R.string.alert_exit_button_label)
        val rejectButtonLabel = stringResource(R.string.alert_reject_button_label)

        // On confirm, a Marathon ticket first sends ReportMarathonProgress and then closes the
        // dialog and calls onNavigateBack, so the event is queued before the screen is left.
        // Dismissing only closes the dialog.
        TwoButtonsConfirmationDialog(
            title = closeExamDialogTitle,
            text = closeExamDialogText,
            rejectButtonText = rejectButtonLabel,
            confirmButtonText = confirmButtonLabel,
            onConfirm = {
                if (ticketsType == Exams.TicketType.Marathon) model.setEvent(QuestionsContract.Event.ReportMarathonProgress)
                onCloseExamDialogShownChanged(false)
                onNavigateBack()
            },
            onDismiss = { onCloseExamDialogShownChanged(false) },
        )
    }

    // A dismiss here (outside tap or back) leaves the screen instead of choosing. Each button
    // hides the dialog before sending its event: ContinueMarathon from the consent button,
    // RestartMarathon from the reject button.
    if (isMarathonHasProgressDialogVisible) {
        RoundedConfirmationDialog(
            onDismiss = {
                isMarathonHasProgressDialogVisible = false
                onNavigateBack()
            },
            buttons = {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Both buttons take weight 1f, so they split the row width equally, with 10dp
                    // between them.
                    DialogConsentButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        onClick = {
                            isMarathonHasProgressDialogVisible = false
                            model.setEvent(QuestionsContract.Event.ContinueMarathon)
                        },
                        text = stringResource(R.string.questions_screen_marathon_has_progress_reject_button_label),
                    )

                    DialogRejectButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp),
                        onClick = {
                            isMarathonHasProgressDialogVisible = false
                            model.setEvent(QuestionsContract.Event.RestartMarathon)
                        },
                        text = stringResource(R.string.questions_screen_marathon_has_progress_confirm_button_label),
                    )
                }
            },
            text = { },
        )
    }

    // The scaffold's padding values are passed into QuestionsContent, so the content does not
    // slide under the 40dp top bar.
    Scaffold(
        topBar = {
            BaseTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 8.dp)
            ) {
                // The top bar gets the same close-dialog setter and onNavigateBack as the rest of
                // the screen. It also gets the current state twice: as a plain value and wrapped
                // in rememberUpdatedState.
                QuestionsTopBarContent(
                    uiState = rememberUpdatedState(state),
                    onCloseExamDialogShownChanged = onCloseExamDialogShownChanged,
                    onNavigateBack = onNavigateBack,
                    ticketsType = ticketsType,
                    ticketName = ticketName,
                    currentState = state,
                )
            }
        },
        content = { paddingValues ->
            QuestionsContent(
                state,
                isShowApplyAnswerErrorMessage,
                Modifier.padding(paddingValues),
                model::setEvent,
            )
        },
    )
}

/**
 * The chip width is shared with QuestionAdditionalTopBar, which turns it into pixels to compute
 * the scroll offset that centres the selected chip.
 */
internal val questionChipWidth = 32.dp

@Composable
private fun QuestionsContent(
    state: State,
    isShowApplyAnswerErrorMessage: Boolean,
    modifier: Modifier = Modifier,
    setEvent: (Event) -> Unit
) {
    Surface(modifier = modifier) {
        // Success is matched by type and carries the list in value. Loading and Error are matched
        // by equality, so each is a single instance.
        when (state.questionItems) {
            is LoadingState.Success -> {
                // Every user action below is wrapped into an Event and sent through the single
                // setEvent callback, which is the view model's setEvent.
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
            // The error block's retry sends Refresh. Presumably this puts the view model back into
            // Loading, but that depends on the view model.
            LoadingState.Error -> {
                DefaultErrorBlock(
                    onRefresh = { setEvent(Event.Refresh) },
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
    // The empty check matters: QuestionsPager reads questionsItems[currentPage], which would throw
    // on an empty list.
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
            // The pager's isVisible is the apply-answer error flag from QuestionsScreen; it only
            // controls the animated message.
            QuestionsPager(
                questionsItems = questionsItems,
                selectedQuestionIndex = selectedQuestionIndex,
                isReadMode = isReadMode,
                isVisible = isShowApplyAnswerErrorMessage,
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
    // initialPage is used only on first composition; later index changes reach the pager through
    // the scrollToPage effect below. pageCount is a lambda, so a list whose size changes is picked
    // up on the next read.
    val pagerState = rememberPagerState(
        initialPage = selectedQuestionIndex,
        pageCount = { questionsItems.size },
    )
    // derivedStateOf limits recomposition of this function to actual page changes, not every frame
    // of a swipe.
    val currentPage by remember { derivedStateOf { pagerState.currentPage } }
    // The bottom button follows the pager's page, not selectedQuestionIndex. The two can differ
    // briefly until the effects below bring them back in line.
    val currentQuestion = questionsItems[currentPage]

    // A swipe reports the new page to the view model. The effect also runs once on first
    // composition with initialPage, so the starting index is reported too.
    LaunchedEffect(currentPage) {
        onSelectQuestion(currentPage)
    }

    // A selection from a chip or the next button scrolls the pager without animation. Sync loop: a
    // swipe to page 3 sends SelectQuestionEvent(3); if the state index becomes 3, scrollToPage(3)
    // targets the page already shown, so the two effects do not bounce back and forth.
    LaunchedEffect(selectedQuestionIndex) {
        pagerState.scrollToPage(selectedQuestionIndex)
    }
    // The Box overlays the bottom column on the pager. Question's bottom content padding keeps the
    // last answer reachable above the 56dp button.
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
                    readOnly = isReadMode,
                    onAnswer = onSelectAnswer,
                )
            }
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The apply-answer error message slides in above the button while isVisible.
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically() + expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.3f),
                exit = slideOutVertically() + shrinkVertically() + fadeOut(targetAlpha = 0.0f),
            ) { ApplyAnswerErrorMessage(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) }
            // The next button appears only when the current question is answered and another
            // question follows the selected index. Example with 20 questions: at index 18, 20 > 19
            // shows it. At index 19, 20 > 20 fails, and since the question is answered the else
            // branch is skipped too, so no button is shown.
            if (currentQuestion.isAnswered && questionsItems.size > selectedQuestionIndex + 1) {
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
            } else if (!currentQuestion.isAnswered) {
                // isHaveSelectedAnswer only changes the button colour; the click always calls
                // onApplyAnswer. Whether a missing selection produces the error message depends on
                // the effects the view model emits.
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

@Composable
private fun Question(
    item: QuestionItem,
    readOnly: Boolean,
    onAnswer: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The bottom padding is 16dp plus the 56dp height of the ApplyButton that overlays the list.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = 13.dp,
            bottom = 16.dp + 56.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // Each question is a fixed list of three items with constant keys and content types:
        // image, subtitle, answers.
        item(key = "question image", contentType = "question image", content = { QuestionImageContent(item, item)(this) })

        item(key = "question", contentType = "question", content = { QuestionSubtitle(item)(this) })

        item(key = "answers", contentType = "answers", content = { QuestionAnswers(item, item, readOnly, onAnswer)(this) })
    }
}

@Composable
internal fun QuestionBitmapImage(
    questionImage: ImageBitmap?,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium
    ) {
        // A null bitmap falls back to the bundled default drawable. Both branches crop to fill the
        // rounded surface.
        if (questionImage != null) {
            Image(
                bitmap = questionImage,
                contentDescription = "question image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.default_question_image),
                contentDescription = "question image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Composable
internal fun QuestionAsyncImage(
    imageLink: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium
    ) {
        // While the link loads, the placeholder is QuestionBitmapImage with a null bitmap, which
        // shows the default drawable. The error slot receives the outer modifier, not fillMaxSize.
        SubcomposeAsyncImage(
            model = imageLink,
            contentDescription = "trainer avatar image",
            modifier = Modifier.fillMaxSize(),
            loading = {
                QuestionBitmapImage(
                    questionImage = null,
                    modifier = Modifier.fillMaxSize()
                )
            },
            error = { QuestionAsyncImageError(modifier)(this, it) },
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
internal fun Answers(
    list: List<AnswerItem>,
    item: QuestionItem,
    selectedAnswerId: String?,
    readOnly: Boolean,
    modifier: Modifier = Modifier,
    correctAnswerId: String?,
    onAnswer: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Options with empty text are skipped completely. Text made only of spaces is not empty,
        // so those options still render.
        list.forEach { answer ->
            if (answer.text.isNotEmpty()){
                // Once answered, every option shows its hint and its colour by whether it is the
                // correct one (correctAnswerId is compared with each option's id).
                Answer(
                    item = answer,
                    showHint = item.isAnswered,
                    isSelected = selectedAnswerId == answer.id,
                    isAnswered = item.isAnswered,
                    correctAnswerId = correctAnswerId,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !item.isAnswered && !readOnly
                ) {
                    // A click reports only the option's id. Once the question is answered or the
                    // screen is read-only, enabled is false and the Surface ignores clicks.
                    onAnswer(answer.id)
                }
            }
        }
    }
}

// A single clickable answer option; shows its hint box below the text when a hint is requested and present.
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Answer(
    item: AnswerItem,
    showHint: Boolean,
    isSelected: Boolean,
    isAnswered: Boolean,
    correctAnswerId: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // isHintNeeded is true only when a hint is requested and the option's hint has non-blank text.
    // A null or whitespace-only hint never shows the box.
    val isHintNeeded = remember(item, showHint) {
        showHint && !item.hint.isNullOrBlank()
    }

    // Keys also include correctAnswerId and isAnswered, so colours are recomputed when another
    // option is picked or the question is answered. isHintNeeded comes from item and showHint,
    // which are both keys, so it never goes stale here.
    val colors = remember(item, showHint, correctAnswerId, isSelected, isAnswered) {
        // The colours come from answerColors. Example: answered, this option selected and correct,
        // and hint blank, so isHintNeeded is false. The first two branches fail and the third
        // matches, giving the green-filled variant.
        answerColors(
            isSelected,
            isHintNeeded,
            correctAnswerId == item.id,
            isAnswered
        )
    }

    // The border is always 1dp; only its colour changes with state.
    val stroke = BorderStroke(1.dp, colors.borderColor)

    Surface(
        onClick          = onClick,
        modifier         = modifier,
        enabled          = enabled,
        shape            = MaterialTheme.shapes.small,
        color            = colors.backgroundColor,
        border           = stroke,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.text,
                    color = colors.textColor,
                    fontSize = 15.sp,
                    fontWeight = if (isHintNeeded) FontWeight.Medium else FontWeight.Normal,
                    style = MaterialTheme.typography.body2,
                )
                if (isHintNeeded) {
                    // The fallback to an empty string only satisfies the nullable type;
                    // isHintNeeded already guarantees a non-blank hint here.
                    AnswerHint(item.hint ?: "")
                }
            }
        }
    }
}

@Composable
private fun AnswerHint(
    text: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = deepGreenProgress,
    ) {
        // The hint is white text on the deep green fill, padded 8dp on every side.
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            color = white,
            fontSize = 15.sp,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
internal fun QuestionAdditionalTopBar(
    questionsItems: List<QuestionItem>,
    selectedQuestionIndex: Int,
    modifier: Modifier = Modifier,
    onSelectQuestion: (Int) -> Unit,
) {
    val quickListState = rememberLazyListState()

    // The chip width in pixels is an Int because scrollToItem and animateScrollToItem take an Int
    // scroll offset.
    val chipWidth = questionChipWidth.toPx().toInt()

    // The tracker starts equal to the first index, so the effect's first run takes the jump branch
    // and the row opens at the selected chip without an animation.
    var lastSelectedQuestionIndex by remember { mutableIntStateOf(selectedQuestionIndex) }

    LaunchedEffect(selectedQuestionIndex) {
        // Bring the selected chip towards the middle of the row; jump instead of animating when the index is unchanged
        val offset =
            -quickListState.layoutInfo.viewportSize.width / 2 + chipWidth
        if (lastSelectedQuestionIndex == selectedQuestionIndex)
            quickListState.scrollToItem(selectedQuestionIndex, offset)
        else
            quickListState.animateScrollToItem(selectedQuestionIndex, offset)
        // The tracker is updated only after the scroll finishes. If a newer index cancels a
        // running animation, the old value stays, still differs from the newer index, and the
        // newer change animates as well.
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
                    // There is one chip per question. The key function passed in maps each item to
                    // its id, so chips keep their identity if the list is reordered or replaced.
                    items(
                        count = questionsItems.size,
                        key = QuestionChipsItemKey({ _, questionItem -> questionItem.id }, questionsItems),
                        contentType = QuestionChipsContentType(questionsItems),
                        itemContent = { QuestionChipsItem(questionsItems, selectedQuestionIndex, onSelectQuestion)(this, it) }
                    )
                }
            }
        }
    }
}

// Numbered chip for a single question; colours depend on selection and answer state.
@Composable
internal fun QuestionChip(
    item: QuestionItem,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Colours are recomputed only when the item or its selection changes. isCorrect() may return
    // null, which questionChipColors handles.
    val colors = remember(item, isSelected) {
        questionChipColors(
            isSelected = isSelected,
            isQuestionAnswered = item.isAnswered,
            isAnswerCorrect = item.isCorrect(),
        )
    }
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        color = colors.backgroundColor,
        border = BorderStroke(2.dp, colors.borderColor),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The label is the question's own index plus one, so index 0 shows "1". It is taken
            // from the item, not from its position in the list.
            Text(
                text = (item.index + 1).toString(),
                modifier = Modifier.align(Alignment.Center),
                color = colors.textColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}

@Composable
internal fun TopBarTimer(
    time: String,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(30.dp),
        color = ticketSuccessGreen,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 3.dp, end = 12.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The timer icon is tinted dark against the green pill, while the time text is white.
            Icon(
                painter = painterResource(R.drawable.ic_timer),
                contentDescription = "timer icon",
                tint = mainDark,
            )
            // The time string is shown exactly as given; no formatting or countdown happens here.
            Text(
                text = time,
                color = white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
            )
        }
    }
}

@Composable
internal fun TopBarQuestionsProgressLabel(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
    // The values are joined without bounds checks. For example, 3 and 20 show "3/20".
    Text(
        text = "$current/$total",
        modifier = modifier,
        color = white,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle1,
    )
}

@Composable
fun ApplyButton(onClick: () -> Unit, text: String, isHaveSelectedAnswer: Boolean, modifier: Modifier = Modifier) {
    // The Surface itself is transparent and gives only the top-rounded shape and the 4dp
    // elevation; the visible fill comes from the Box drawn inside it.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        color = Color.Transparent,
        elevation = 4.dp
    ) {
        // Frosted backdrop behind the button
        Box(
            modifier = Modifier
                .background(White.copy(alpha = 0.8f))
                .fillMaxSize()
                .blur(4.dp)
        )
        // The button sits 8dp inside the backdrop. It turns the darker blue only when an answer is
        // selected, and its click handler is wired either way.
        FilledTextButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            backgroundColor = if (isHaveSelectedAnswer) BlueMaterial500 else BlueMaterial200,
        ) {
            Text(
                text = text,
                color = White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
fun ApplyAnswerErrorMessage(modifier: Modifier = Modifier) {
    // Its text is white, so the surface is filled with the border's green to keep it readable
    // (the theme's surface colour is white).
    Surface(
        shape = MaterialTheme.shapes.small,
        color = DeepGreenProgress,
        border = BorderStroke(1.dp, DeepGreenProgress),
        modifier = modifier
    ) {
        // The text comes from a string resource, so the message follows the app locale.
        Text(
            text = stringResource(R.string.choose_answer_first),
            style = MaterialTheme.typography.body1,
            color = White,
            modifier = Modifier.padding(vertical = 8.dp, horizontal = 16.dp)
        )
    }
}

// Picks the chip colours from the selection and the answer state of its question.
private fun questionChipColors(isSelected: Boolean, isQuestionAnswered: Boolean, isAnswerCorrect: Boolean?): QuestionChipColors {
    // Branches are checked top to bottom and the first match wins. An answered question whose
    // isAnswerCorrect is null fails all four answered branches and falls through to the
    // selection-based colours, just like an unanswered one.
    return when {
        isQuestionAnswered && isAnswerCorrect == true && isSelected -> QuestionChipColors(Blue80, TicketProgressGreen, DeepGreenProgress)
        isQuestionAnswered && isAnswerCorrect == false && isSelected -> QuestionChipColors(Blue80, MaterialRed200, MainRed)
        isQuestionAnswered && isAnswerCorrect == true -> QuestionChipColors(White, DeepGreenProgress, DeepGreenProgress)
        // An answered, correct or wrong, unselected chip gets a white first colour and a
        // transparent or green last colour. Unselected wrong chips have no visible border.
        isQuestionAnswered && isAnswerCorrect == false -> QuestionChipColors(White, MainRed, Color.Transparent)
        isSelected -> QuestionChipColors(BlueMaterial500, White, Color.Transparent)
        else -> QuestionChipColors(BlueMaterial500.copy(alpha = 0.6f), BlueMaterial50.copy(alpha = 0.6f), Color.Transparent)
    }
}

/**
 * The showHint parameter receives isHintNeeded from Answer, not the raw showHint flag. Before
 * answering, only the selected option differs from the default look.
 */
private fun answerColors(isAnswerSelected: Boolean, showHint: Boolean, isAnswerCorrect: Boolean, isAnswerGiven: Boolean): AnswerColors {
    return when {
        !isAnswerGiven && isAnswerSelected -> AnswerColors(MainDark, White, DeepGreenProgress)
        // After answering, any option with a visible hint matches here before the
        // correct/incorrect checks. A selected option that has a hint therefore gets the same
        // colours as a selected option before answering, not the green or red variants.
        isAnswerGiven && showHint -> AnswerColors(MainDark, White, DeepGreenProgress)
        isAnswerGiven && isAnswerSelected && isAnswerCorrect -> AnswerColors(White, DeepGreenProgress, DeepGreenProgress)
        // A selected wrong option without a hint gets the red fill and border; every remaining
        // case falls to the default colours.
        isAnswerGiven && isAnswerSelected && !isAnswerCorrect -> AnswerColors(White, MaterialRed500, MaterialRed500)
        else -> AnswerColors(MainDark, White, BlueMaterial50)
    }
}

@Composable
@Preview
private fun NextQuestionButtonPreview() {
    // Previews wrap the component in the app theme so MaterialTheme shapes and typography resolve
    // as they do at runtime.
    WheelKarelMainTheme {
        ApplyButton(
            onClick = {},
            text = "Применить",
            isHaveSelectedAnswer = true
        )
    }
}

@Preview(backgroundColor = 0xFF000000L, showBackground = true)
@Composable
private fun TopBarTimerPreview() {
    WheelKarelMainTheme {
        TopBarTimer("8:46")
    }
}

@Preview
@Composable
private fun QuestionChipsPreview() {
    WheelKarelMainTheme {
        Surface(color = BlueMaterial50) {
            // With an empty list, this preview shows the white rounded bar holding a LazyRow that
            // has no chips.
            QuestionAdditionalTopBar(
                questionsItems = emptyList(),
                selectedQuestionIndex = 0,
                onSelectQuestion = {}
            )
        }
    }
}

@Preview(backgroundColor = 0xFF000000L, showBackground = true)
@Composable
private fun ApplyAnswerErrorMessagePreview() {
    // This preview renders without the theme wrapper, so it uses the default MaterialTheme shapes
    // and typography.
    ApplyAnswerErrorMessage()
}
