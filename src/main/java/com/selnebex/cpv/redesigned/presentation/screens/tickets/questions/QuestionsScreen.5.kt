package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.AnswerItem
import com.selnebex.cpv.redesigned.presentation.theme.deepGreenProgress
import com.selnebex.cpv.redesigned.presentation.theme.white

// A single clickable answer option; shows its hint box below the text when a hint is requested and present.
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Answer(
    item: AnswerItem,
    showHint: Boolean,
    isSelected: Boolean,
    isAnswered: Boolean,
    selectedId: String?,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // A blank or null hint counts as no hint, so an empty green box never appears even when
    // showHint is true.
    val isHintNeeded = remember(item, showHint) {
        showHint && !item.hint.isNullOrBlank()
    }

    // Keys also include selectedId and isAnswered, so colours are recomputed when another option
    // is picked or the question is answered. isHintNeeded comes from item and showHint, which are
    // both keys, so it never goes stale here.
    val colors = remember(item, showHint, selectedId, isSelected, isAnswered) {
        answerColors(
            isSelected,
            isHintNeeded,
            selectedId == item.id,
            isAnswered
        )
    }

    val stroke = BorderStroke(1.dp, colors.borderColor)

    // With enabled false the surface ignores clicks but still draws the computed colours.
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
                    // The fallback never shows, because isHintNeeded already ensures the hint is
                    // non-null and non-blank.
                    AnswerHint(item.hint ?: "")
                }
            }
        }
    }
}

/**
 * A green box with white text showing the hint of one answer option.
 */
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
        Text(
            text = text,
            modifier = Modifier.padding(8.dp),
            color = white,
            fontSize = 15.sp,
            style = MaterialTheme.typography.body2
        )
    }
}
