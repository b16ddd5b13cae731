/*
 * Shows a top bar with a back button over a scrolling list that has one card per MessagesTypes
 * entry. The screen reads only the view model's message count, collected as state, and gives it to
 * the notifications card. Taps are not handled here: they go up through the three callbacks, so
 * the caller decides where to navigate. MessagesTypeCard draws a card from the entry's image,
 * title and text resources, and TopBar wraps the shared top bar pieces.
 */
package com.selnebex.cpv.redesigned.presentation.screens.messages

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Badge
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.screens.messages.items.MessagesTypes
import com.selnebex.cpv.redesigned.presentation.theme.blue60
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * The two kinds of messages, news and the user's notifications; the notifications entry carries
 * the unread count.
 */
@Composable
fun MessagesScreen(
    onBackClick: () -> Unit,
    onNewsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    viewModel: MessagesViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the screen is at least STARTED, and every
    // new state value recomposes the cards below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The Scaffold's content padding keeps the list clear of the top bar; without padding(padding)
    // the first card would slide under it.
    Scaffold(
        topBar = { TopBar(onBackClick) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(horizontal = 13.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The enum itself drives the list, so the cards appear in declaration order. The entry
            // name is a unique and stable key, so Compose keeps each card tied to its type.
            items(count = MessagesTypes.entries.size, key = { MessagesTypes.entries[it].name }) { index ->
                val type = MessagesTypes.entries[index]
                // News always gets 0, so only the notifications card can show a badge; the card
                // hides the badge at zero.
                MessagesTypeCard(
                    type = type,
                    count = if (type == MessagesTypes.Notifications) state.messagesCount else 0,
                    onClick = when (type) {
                        // This when has no else branch, so a new MessagesTypes entry stops
                        // compilation here until it is given a callback.
                        MessagesTypes.News -> onNewsClick
                        MessagesTypes.Notifications -> onNotificationsClick
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

@Composable
private fun MessagesTypeCard(
    type: MessagesTypes,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Surface with onClick makes the whole card one click target, with the theme's medium shape,
    // on white.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = white
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(type.imageId),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Fit
            )
            // weight(1f) gives the texts all the width left after the 48 dp image and the badge.
            // The badge stays at the card's end, and long text wraps instead of pushing it out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = stringResource(type.titleId),
                    color = blue60,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    text = stringResource(type.textId),
                    color = mainDark.copy(alpha = 0.6f),
                    fontSize = 13.sp,
                    lineHeight = 16.sp
                )
            }
            // Only unread notifications are counted; no badge while there are none.
            if (count > 0) {
                Badge { Text(text = count.toString()) }
            }
        }
    }
}

@Composable
private fun TopBar(onNavigateBack: () -> Unit) {
    // The bar is fixed at 40 dp high; the row inside fills it and centres the 24 dp back icon and
    // the title vertically.
    RoundedTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BaseTopBarNavigationIcon(
                modifier = Modifier.size(24.dp),
                onClick = onNavigateBack
            )
            BaseTopBarTitle(
                title = stringResource(R.string.messages_screen_top_bar_title),
            )
        }
    }
}
