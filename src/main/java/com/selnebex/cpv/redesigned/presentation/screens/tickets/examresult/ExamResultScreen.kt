/*
 * Draws the exam result from the view model's uiState: a coloured circle with an icon, a title,
 * the correct-of-total line, an optional time line and three buttons. The screen holds no state of
 * its own. Every value it shows comes from the collected state, and every button click goes
 * straight to onRetry, onViewQuestions or onBack, so navigation is left to the caller.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.TransparentTextButton
import com.selnebex.cpv.redesigned.presentation.components.UnfilledTextButton
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.mainRed
import com.selnebex.cpv.redesigned.presentation.theme.ticketSuccessGreen
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * The result built once from the route: passed or not, correct of total and the time spent, with
 * retry, the questions in read mode and close.
 */
@Composable
fun ExamResultScreen(
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onViewQuestions: () -> Unit,
    viewModel: ExamResultViewModel = hiltViewModel()
) {
    // Collected with the lifecycle, so collection pauses while the screen is below STARTED and
    // resumes with the latest value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // spacedBy with CenterVertically puts 16dp between children and also centres the whole group
    // vertically when it is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // isPassed chooses both the circle colour here and the icon and title below, so they
        // always agree: green with the done icon or red with the cancel icon.
        Surface(
            modifier = Modifier.size(72.dp),
            shape = CircleShape,
            color = if (state.isPassed) ticketSuccessGreen else mainRed
        ) {
            // With 20dp of padding on each side inside the 72dp circle, the icon is drawn at 72 -
            // 40 = 32dp.
            Icon(
                painter = painterResource(if (state.isPassed) R.drawable.ic_done_rounded else R.drawable.ic_cancel),
                contentDescription = "exam result icon",
                tint = white,
                modifier = Modifier.padding(20.dp)
            )
        }

        Text(
            text = stringResource(
                if (state.isPassed) R.string.exam_result_passed_title else R.string.exam_result_failed_title
            ),
            style = MaterialTheme.typography.h6,
            color = mainDark,
            textAlign = TextAlign.Center
        )

        // The format takes the correct count first and the total second; 18 of 20 fills the two
        // placeholders in that order.
        Text(
            text = stringResource(
                R.string.exam_result_correct_answers_label,
                state.correctQuestionsAmount,
                state.totalQuestionsAmount
            ),
            style = MaterialTheme.typography.subtitle1,
            color = mainDark,
            textAlign = TextAlign.Center
        )

        // The marathon has no timer, so no time is shown for it.
        state.timer?.let { time ->
            Text(
                text = stringResource(R.string.exam_result_time_spent_label, time),
                fontSize = 14.sp,
                color = blue40,
                textAlign = TextAlign.Center
            )
        }

        // The arrangement also adds 16dp on each side of this spacer, so the gap between the text
        // and the buttons is 16 + 16 + 16 = 48dp.
        Spacer(modifier = Modifier.height(16.dp))

        // Retry and view questions share the same full-width 52dp outlined style; their labels are
        // taken from ExamResultScreenSingletons rather than built here.
        UnfilledTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            onClick = onRetry,
            content = ExamResultScreenSingletons.retryButtonText
        )

        UnfilledTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            onClick = onViewQuestions,
            content = ExamResultScreenSingletons.viewAnswersButtonText
        )

        // Close uses the lower-emphasis transparent button and, unlike the two above, has no fixed
        // height.
        TransparentTextButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onBack,
            content = ExamResultScreenSingletons.closeButtonText
        )
    }
}
