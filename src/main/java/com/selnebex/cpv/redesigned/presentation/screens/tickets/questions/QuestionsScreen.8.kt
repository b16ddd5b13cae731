package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial50
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.Blue80
import com.selnebex.cpv.redesigned.presentation.theme.DeepGreenProgress
import com.selnebex.cpv.redesigned.presentation.theme.MainDark
import com.selnebex.cpv.redesigned.presentation.theme.MainRed
import com.selnebex.cpv.redesigned.presentation.theme.MaterialRed200
import com.selnebex.cpv.redesigned.presentation.theme.MaterialRed500
import com.selnebex.cpv.redesigned.presentation.theme.TicketProgressGreen
import com.selnebex.cpv.redesigned.presentation.theme.White
import com.selnebex.cpv.redesigned.presentation.theme.WheelKarelMainTheme

@Composable
fun ApplyButton(onClick: () -> Unit, text: String, isHaveSelectedAnswer: Boolean, modifier: Modifier = Modifier) {
    // The surface itself is transparent, so the translucent white backdrop drawn first sets the
    // tint behind the button, and the button is drawn over it.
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
        // The colour only signals whether an answer is selected: onClick is passed through either
        // way, so the button stays clickable without a selection.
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
    // Its text is white, so it is only readable over a dark background like the one its preview
    // uses.
    Surface(
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, DeepGreenProgress),
        modifier = modifier
    ) {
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
    return when {
        // Order matters here: the selected-and-answered cases must come before the plain answered
        // ones, and every answered case before plain selection. An answered question whose
        // isAnswerCorrect is null matches none of the first four branches, so it falls through to
        // the selected or default colours.
        isQuestionAnswered && isAnswerCorrect == true && isSelected -> QuestionChipColors(Blue80, TicketProgressGreen, DeepGreenProgress)
        isQuestionAnswered && isAnswerCorrect == false && isSelected -> QuestionChipColors(Blue80, MaterialRed200, MainRed)
        isQuestionAnswered && isAnswerCorrect == true -> QuestionChipColors(White, DeepGreenProgress, DeepGreenProgress)
        isQuestionAnswered && isAnswerCorrect == false -> QuestionChipColors(White, MainRed, Color.Transparent)
        isSelected -> QuestionChipColors(BlueMaterial500, White, Color.Transparent)
        else -> QuestionChipColors(BlueMaterial500.copy(alpha = 0.6f), BlueMaterial50.copy(alpha = 0.6f), Color.Transparent)
    }
}

private fun answerColors(isAnswerSelected: Boolean, showHint: Boolean, isAnswerCorrect: Boolean, isAnswerGiven: Boolean): AnswerColors {
    return when {
        // While no answer has been given, the selected option gets a green border. This branch
        // comes first, so selection is what marks an option before any answer exists.
        !isAnswerGiven && isAnswerSelected -> AnswerColors(MainDark, White, DeepGreenProgress)
        // With the hint on, every option of an answered question gets this look, whatever was
        // selected or correct. Because this check comes first, the result colours below apply only
        // when the hint is off.
        isAnswerGiven && showHint -> AnswerColors(MainDark, White, DeepGreenProgress)
        isAnswerGiven && isAnswerSelected && isAnswerCorrect -> AnswerColors(White, DeepGreenProgress, DeepGreenProgress)
        isAnswerGiven && isAnswerSelected && !isAnswerCorrect -> AnswerColors(White, MaterialRed500, MaterialRed500)
        else -> AnswerColors(MainDark, White, BlueMaterial50)
    }
}

@Composable
@Preview
private fun NextQuestionButtonPreview() {
    WheelKarelMainTheme {
        ApplyButton(
            onClick = {},
            text = "Применить",
            isHaveSelectedAnswer = true
        )
    }
}

/**
 * A black background is needed because the timer is previewed over a dark bar.
 */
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
            QuestionAdditionalTopBar(
                questionsItems = emptyList(),
                selectedQuestionIndex = 0,
                onSelectQuestion = {}
            )
        }
    }
}

/**
 * A black background is shown here because the message text is white.
 */
@Preview(backgroundColor = 0xFF000000L, showBackground = true)
@Composable
private fun ApplyAnswerErrorMessagePreview() {
    ApplyAnswerErrorMessage()
}
