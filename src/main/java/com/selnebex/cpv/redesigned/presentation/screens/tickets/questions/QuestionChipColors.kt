/*
 * Holds the text, background and border colours of one question chip, with a white border by
 * default.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.ui.graphics.Color
import com.selnebex.cpv.redesigned.presentation.theme.white

internal data class QuestionChipColors(
    val textColor: Color,
    val backgroundColor: Color,
    val borderColor: Color = white,
)
