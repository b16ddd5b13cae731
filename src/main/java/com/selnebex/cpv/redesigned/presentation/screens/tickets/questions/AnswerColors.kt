package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.ui.graphics.Color

/**
 * One answer option's palette, private to this file, so each option screen's colours are resolved
 * together here.
 */
private data class AnswerColors(
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color,
)
