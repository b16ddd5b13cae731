package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.ui.graphics.Color

/**
 * One answer option's palette, resolved by answerColors in QuestionsScreen.kt.
 */
internal data class AnswerColors(
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color,
)
