/*
 * Shows the notifications screen. NotificationsScreen gets NotificationsViewModel from Koin,
 * collects its state and passes it to NotificationsContent. It also passes the view model's delete
 * action and the caller's navigate-up callback. TopBar shows a back arrow, plus a delete icon only
 * when the state holds a non-empty notification list. Body lists each Notifications entry as a
 * NotificationItem card with its text and time side by side.
 */
package com.selnebex.cpv.presentation.screen.notifications

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.ArrowBack
import androidx.compose.material.icons.twotone.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.data.database.entity.Notifications
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import org.koin.androidx.compose.getViewModel

@Composable
internal fun NotificationsScreen(
    onNavigateUp: () -> Unit
) {
    // Koin resolves the view model against the current owner, so recompositions reuse the same
    // instance rather than creating a new one.
    val viewModel = getViewModel<NotificationsViewModel>()
    // Delegating with by makes this composable recompose each time the view model's state flow
    // emits a new value.
    val state by viewModel.state.collectAsState()

    // The method reference binds deletion to this particular view model instance.
    NotificationsContent(
        state = state,
        onDeleteNotifications = viewModel::deleteNotifications,
        onNavigateUp = onNavigateUp
    )
    // System back runs the same onNavigateUp as the toolbar arrow, so both ways of leaving the
    // screen behave alike.
    BackHandler(onBack = onNavigateUp)
}

@Composable
private fun NotificationsContent(
    state: NotificationsViewModel.State,
    onDeleteNotifications: () -> Unit,
    onNavigateUp: () -> Unit
) {
}

@Composable
private fun TopBar(
    state: NotificationsViewModel.State,
    onDeleteNotifications: () -> Unit,
    onNavigateUp: () -> Unit
) {
    // The safe call yields null for a null list, and null is not true, so the delete icon is
    // hidden for both a null and an empty list.
    TopAppBar(
        title = { Text(text = stringResource(id = R.string.title_notifications)) },
        navigationIcon = {
            IconButton(
                onClick = onNavigateUp,
                content = { Icon(imageVector = Icons.TwoTone.ArrowBack, contentDescription = null) },
            )
        },
        actions = {
            if (state.notifications?.isNotEmpty() == true)
                IconButton(
                    onClick = onDeleteNotifications,
                    content = { Icon(imageVector = Icons.TwoTone.Delete, contentDescription = null) },
                )
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp
    )
}

@Composable
private fun Body(
    list: List<Notifications>?
) {
    // A null list composes nothing, while an empty list still composes an empty LazyColumn filling
    // the space.
    if (list == null) return
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Entries are composed lazily as they scroll into view, one card per Notifications item.
        items(list) { NotificationItem(it) }
    }
}

@Composable
internal fun NotificationItem(notifications: Notifications) {
    // The vertical padding sits outside the card surface, so two adjacent cards end up 32 dp apart
    // (16 + 16).
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = 8.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Both texts take weight 1f, so message and time split the row width equally. A null
            // text becomes an empty string.
            Text(
                text = notifications.text ?: "",
                modifier = Modifier.weight(1f),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The time value is shown exactly as its toString() result, with no date or time
            // formatting.
            Text(
                text = notifications.time.toString(),
                modifier = Modifier.weight(1f),
                color = Color.LightGray,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
