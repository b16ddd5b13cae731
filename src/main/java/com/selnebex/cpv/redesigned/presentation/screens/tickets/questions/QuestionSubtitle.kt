/*
 * Renders a question's text as a heading-like lazy-list item, restyling the theme's subtitle1 with
 * a fixed size, weight and colour.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.theme.mainDark

/**
 * Shows the question text of question as a subtitle with 16 dp side padding.
 */
internal class QuestionSubtitle(
    private val question: QuestionItem,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        Text(
            text = question.question.trimEnd(),
            style = MaterialTheme.typography.subtitle1,
            color = mainDark,
            fontSize = 18.sp,
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            fontWeight = FontWeight.Medium,
            lineHeight = 21.sp
        )
    }
}
