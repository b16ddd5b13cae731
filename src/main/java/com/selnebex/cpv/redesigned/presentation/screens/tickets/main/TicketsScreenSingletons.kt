/*
 * Holds fixed composable lambdas that the tickets screen can reuse: a grid title and a loading
 * cell, a small status icon, an empty slot, a bold-highlighted dialog caption, and sample
 * renderings of a ticket card, a category card and the top bar in its error state. Each lambda is
 * a val in an object, so it is created once when the object initializes, and every caller gets the
 * same instance.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.DialogGreyCaptionText
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.CategoryItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.SolutionStatus
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.TicketItem
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.white

internal object TicketsScreenSingletons {

    /**
     * The LazyGridItemScope receiver lets this lambda serve as a lazy grid item's content; the
     * title fills the row width with 8dp of side padding.
     */
    val titleItem: @Composable (LazyGridItemScope.() -> Unit) = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            text = stringResource(R.string.tickets_screen_top_bar_title),
            style = MaterialTheme.typography.subtitle1,
            color = mainDark
        )
    }

    /**
     * Fills the whole cell, and the 32dp vertical padding keeps the indicator away from the
     * neighbouring rows.
     */
    val loadingItem: @Composable (LazyGridItemScope.() -> Unit) = {
        LoadingIndicator(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 32.dp)
        )
    }

    /**
     * The 8dp icon is tinted white; its contentDescription is literal English text rather than a
     * string resource, so it is not localized.
     */
    val passedStatusIcon: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_done_rounded),
            contentDescription = "ticket solution status icon",
            modifier = Modifier.size(8.dp),
            tint = white
        )
    }

    /**
     * A no-op composable for slots that require content but should show nothing.
     */
    val emptyContent: @Composable (() -> Unit) = {}

    /**
     * Joins three string resources into one annotated caption in which only the second part is
     * bold.
     */
    val retryDialogCaption: @Composable (ColumnScope.() -> Unit) = {
        val caption = buildAnnotatedString {
            append(stringResource(R.string.tickets_screen_dialog_caption_first_part))
            // A space is inserted only between the first and second parts, so any separator before
            // the third part has to come from that resource's own text.
            append(" ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.tickets_screen_dialog_caption_second_part))
            }
            append(stringResource(R.string.tickets_screen_dialog_caption_third_part))
        }

        DialogGreyCaptionText(text = caption)
    }

    /**
     * Sample data with 12 of 20 questions resolved and the Passed status; the click handler
     * ignores both of its arguments, and the card has a fixed 168x80dp size.
     */
    val ticketCardSample: @Composable (() -> Unit) = {
        TicketCard(
            item = TicketItem(
                id = 1,
                title = "№01",
                questionsResolved = 12,
                questionsTotal = 20,
                solutionStatus = SolutionStatus.Passed
            ),
            onItemClick = { _, _ -> },
            modifier = Modifier.size(
                width = 168.dp,
                height = 80.dp
            )
        )
    }

    /**
     * Same sample values as the ticket card, plus a category number of 10, drawn at a wider fixed
     * size of 344x68dp.
     */
    val categoryCardSample: @Composable (() -> Unit) = {
        CategoryCard(
            item = CategoryItem(
                id = 1,
                number = 10,
                title = "Общие положения",
                questionsResolved = 12,
                questionsTotal = 20,
                solutionStatus = SolutionStatus.Passed
            ),
            onItemClick = { _, _ -> },
            modifier = Modifier.size(
                width = 344.dp,
                height = 68.dp
            )
        )
    }

    /**
     * Shows the top bar in LoadingState.Error with the dialog icon visible; every click callback
     * does nothing.
     */
    val errorTopBarSample: @Composable (() -> Unit) = {
        TicketsTopBar(
            loadingState = LoadingState.Error,
            showDialogIconVisibility = true,
            onShowDialogClick = {},
            onRandomTicketClick = {},
            onBackClick = {}
        )
    }
}
