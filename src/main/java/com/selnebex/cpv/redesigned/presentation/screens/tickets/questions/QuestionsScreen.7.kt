package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.ticketSuccessGreen
import com.selnebex.cpv.redesigned.presentation.theme.white

// Numbered chip for a single question; colours depend on selection and answer state.
@Composable
private fun QuestionChip(
    item: QuestionItem,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Colours are recomputed only when the item or selection changes; this relies on QuestionItem
    // equality reflecting isAnswered and isCorrect, otherwise an answered chip keeps stale
    // colours.
    val colors = remember(item, isSelected) {
        questionChipColors(
            isSelected = isSelected,
            isAnswered = item.isAnswered,
            isCorrect = item.isCorrect,
        )
    }
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        color = colors.backgroundColor,
        border = BorderStroke(2.dp, colors.borderColor),
    ) {
        // The box fills the surface so the number centres within whatever size the caller gives
        // through modifier.
        Box(modifier = Modifier.fillMaxSize()) {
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

/**
 * Pill-shaped timer badge; time is shown exactly as passed, so formatting belongs to the caller.
 */
@Composable
private fun TopBarTimer(
    time: String,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(30.dp),
        color = ticketSuccessGreen,
    ) {
        // Start padding is smaller than end padding so the icon sits close to the rounded left
        // edge; fillMaxHeight lets vertical centring follow the height set by the caller.
        Row(
            modifier = Modifier
                .padding(start = 3.dp, end = 12.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_timer),
                contentDescription = "timer icon",
                tint = mainDark,
            )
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

/**
 * Renders "current/total" verbatim, e.g. 3 and 20 give "3/20"; no clamping, so the caller must
 * pass a one-based current no greater than total.
 */
@Composable
private fun TopBarQuestionsProgressLabel(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
) {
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
