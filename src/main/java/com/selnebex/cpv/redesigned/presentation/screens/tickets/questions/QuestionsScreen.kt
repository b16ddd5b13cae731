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
    val state by model.uiState.collectAsState()

    // rememberSaveable keeps the close dialog open across configuration changes.
    val (isCloseExamDialogShown, onCloseExamDialogShownChanged) = rememberSaveable { mutableStateOf(false) }
    // Set only by the ShowApplyAnswerErrorMessage effect, which can both show and hide the
    // message.
    val (isShowApplyAnswerErrorMessage, onShowApplyAnswerErrorMessageChanged) = rememberSaveable { mutableStateOf(false) }
    // Unlike the two flags above, this uses plain remember, so the marathon progress dialog is not
    // restored after a configuration change or process recreation.
    var isMarathonHasProgressDialogVisible by remember { mutableStateOf(false) }

    // Keyed on the model, so effects are collected once per view model instance. launchIn(this)
    // ties the collection to this effect's scope, so it stops when the screen leaves composition.
    LaunchedEffect(model) {
        model.effect.onEach { effect ->
            when (effect) {
                is QuestionsContract.Effect.NavigateToExamResult -> onNavigateToExamResult(effect.params)
                is QuestionsContract.Effect.ShowApplyAnswerErrorMessage ->
                    onShowApplyAnswerErrorMessageChanged(effect.isShown)
                QuestionsContract.Effect.ShowMarathonHasProgressDialog -> isMarathonHasProgressDialogVisible = true
            }
        }.launchIn(this)
    }

    // Back button is disabled in read mode
    val isBackHandlerEnabled = !state.isReadMode()
    // Back toggles the close dialog, so a second back press while it is open hides it instead of
    // leaving. The top bar back button below always opens it.
    BackHandler(enabled = isBackHandlerEnabled) { onCloseExamDialogShownChanged(!isCloseExamDialogShown) }

    // Handle exit warnings dialogs
    if (isCloseExamDialogShown) {
        // Marathon tickets get their own title and text. Every other ticket type shares the
        // generic pair.
        val closeExamDialogTitle = stringResource(
            if (ticketsType == Exams.TicketType.Marathon) R.string.questions_screen_marathon_close_dialog_title
            else R.string.questions_screen_close_dialog_title
        )
        val closeExamDialogText = stringResource(
            if (ticketsType == Exams.TicketType.Marathon) R.string.questions_screen_marathon_close_dialog_text
            else R.string.questions_screen_close_dialog_text
        )
        val confirmButtonLabel = stringResource(R.string.alert_exit_button_label)
        val consentButtonLabel = stringResource(R.string.alert_reject_button_label)

        // For marathon tickets, confirming reports marathon progress before the dialog closes and
        // navigation goes back. Other ticket types just leave.
        TwoButtonsConfirmationDialog(
            header = closeExamDialogTitle,
            body = closeExamDialogText,
            consentButtonLabel = consentButtonLabel,
            confirmButtonLabel = confirmButtonLabel,
            onConfirmClick = {
                if (ticketsType == Exams.TicketType.Marathon) model.setEvent(QuestionsContract.Event.ReportMarathonProgress)
                onCloseExamDialogShownChanged(false)
                onNavigateBack()
            },
            onReject = { onCloseExamDialogShownChanged(false) },
        )
    }

    // Shown when the view model reports existing marathon progress. Dismissing it without choosing
    // a button leaves the screen.
    if (isMarathonHasProgressDialogVisible) {
        RoundedConfirmationDialog(
            onDismissRequest = {
                isMarathonHasProgressDialogVisible = false
                onNavigateBack()
            },
            bottomContent = {
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The left button is labelled with the has_progress reject string but sends
                    // ContinueMarathon. It keeps the stored progress.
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

                    // The right button is labelled with the has_progress confirm string and sends
                    // RestartMarathon.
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
            content = { },
        )
    }

    // The same state snapshot is passed to the top bar both as state and as
    // backButtonProgressState.
    val topBarState = state
    Scaffold(
        topBar = {
            BaseTopBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 8.dp)
            ) {
                // In read mode the top bar back button leaves immediately. Otherwise it opens the
                // close dialog, which matches the system back gating above.
                QuestionsTopBarContent(
                    state = state,
                    backButtonProgressState = topBarState,
                    ticketsType = ticketsType,
                    ticketName = ticketName,
                    onBackButtonPressed = {
                        if (state.isReadMode()) onNavigateBack() else onCloseExamDialogShownChanged(true)
                    },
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
 * Shared within the module so question chips use one fixed width.
 */
internal val questionChipWidth = 32.dp
