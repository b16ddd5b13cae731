/*
 * Fills the questions screen's top bar row with a back icon, a weighted title and an optional
 * trailing label. The back click reads uiState when it fires. The title and label use the
 * currentState snapshot passed in.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.Exams.TicketType
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionsLabelType

@Composable
fun RowScope.QuestionsTopBarContent(
    uiState: State<QuestionsContract.State>,
    onCloseExamDialogShownChanged: (Boolean) -> Unit,
    onNavigateBack: () -> Unit,
    ticketsType: TicketType,
    ticketName: String,
    currentState: QuestionsContract.State,
) {
    // Outside read mode, back only asks to show the close-exam dialog. In read mode it navigates
    // away directly.
    BaseTopBarNavigationIcon(
        onClick = {
            if (!uiState.value.isReadMode) {
                onCloseExamDialogShownChanged(true)
            } else {
                onNavigateBack()
            }
        },
        modifier = Modifier.size(24.dp)
    )

    // Marathon tickets get a fixed localized label. Every other type shows the ticket's own name.
    val topBarTitle =
        if (ticketsType == TicketType.Marathon) {
            stringResource(R.string.questions_screen_marathon_label)
        } else {
            ticketName
        }

    // selectedQuestionIndex is zero-based, so index 0 appears as question 1 in the formatted
    // title. weight(1f) gives the title the width left over by the icon and the label.
    BaseTopBarTitle(
        title = stringResource(
            R.string.questions_screen_top_bar_title,
            topBarTitle,
            currentState.selectedQuestionIndex + 1
        ),
        Modifier.weight(1f)
    )

    // None draws nothing. Timer shows its already formatted time string, and Progress shows the
    // answered count against the total.
    when (val labelType = currentState.labelType) {
        QuestionsLabelType.None -> {}
        is QuestionsLabelType.Timer -> TopBarTimer(
            labelType.time,
            modifier = Modifier.height(24.dp)
        )

        is QuestionsLabelType.Progress -> TopBarQuestionsProgressLabel(
            labelType.answeredQuestions,
            labelType.totalQuestions
        )
    }
}
