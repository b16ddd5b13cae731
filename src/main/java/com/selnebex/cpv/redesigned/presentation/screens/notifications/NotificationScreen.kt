/*
 * Draws the notifications screen with Jetpack Compose. NotificationScreen collects the view
 * model's state, puts the body in a Scaffold under a rounded top bar, and can show a confirmation
 * dialog that sends ClearNotificationsEvent. NotificationScreenContent chooses what to draw from
 * the loading state of the notification items and turns a pull gesture into RefreshEvent.
 * NotificationsList shows either a single centered title when there are no items or one entry per
 * item, and NotificationCard reports unread items through a callback. State flows down from
 * uiState, and user actions go back up only as events passed to setEvent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.components.TwoButtonsConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.blue60
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.violet13

/**
 * Base style for card body text, mainDark at 60% opacity; the card title reuses it through copy
 * and overrides only the color and the weight.
 */
private val notificationTextStyle = TextStyle(
    color = mainDark.copy(alpha = 0.6f),
    fontSize = 13.sp,
    letterSpacing = 0.4.sp,
    lineHeight = 16.sp
)

@Composable
fun NotificationScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: NotificationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; the State
    // holder itself, not its current value, is passed on to NotificationScreenBody.
    val state = model.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the dialog open across configuration changes, since a Boolean can be
    // saved in a Bundle.
    var showClearDialog by rememberSaveable { mutableStateOf(false) }

    // Both dismiss and confirm clear the flag so the dialog leaves composition; confirm then only
    // posts the clear event, leaving the deletion to the view model.
    if(showClearDialog){
        TwoButtonsConfirmationDialog(
            title = stringResource(id = R.string.notifications_screen_clear_dialog_title),
            rejectButtonText = stringResource(id = R.string.alert_delete_button_label),
            confirmButtonText = stringResource(id = R.string.alert_confirm_button_label),
            onDismiss = { showClearDialog = false },
            onConfirm = {
                showClearDialog = false
                model.setEvent(NotificationContract.Event.ClearNotificationsEvent)
            }
        )
    }
    // Back navigation goes straight to the caller's callback, while the body comes from
    // NotificationScreenBody, which receives the view model and the State holder.
    Scaffold(
        topBar = {
            TopBar(
                onNavigateBack = onNavigateBack,
                onClear = { showClearDialog = true },
                showClearButton = false
            )
        },
        content = NotificationScreenBody(model, state)
    )

}

@Composable
internal fun NotificationScreenContent(
    state: NotificationContract.State,
    setEvent: (NotificationContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // refreshing is fixed at false, so the spinner's visibility comes from state.refreshing passed
    // to PullRefreshIndicator below; releasing past the threshold calls onRefresh, which only
    // posts RefreshEvent.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { setEvent(NotificationContract.Event.RefreshEvent) },
    )
    // pullRefresh sits on the outer Surface, so the gesture is detected in every loading state,
    // even though the indicator is drawn only on success.
    Surface(
        modifier = modifier.pullRefresh(pullRefreshState),
        color = MaterialTheme.colors.background
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            // Binding the value to a local lets the Success branch smart-cast it; Loading shows a
            // spinner padded 32 dp above and below, and Error draws nothing.
            when (val notificationsItems = state.notificationsItems) {
                is LoadingState.Loading -> LoadingIndicator(Modifier.fillMaxWidth().padding(vertical = 32.dp))
                is LoadingState.Error -> Unit
                is LoadingState.Success -> {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colors.background,
                        content = NotificationScreenContentItems(notificationsItems, setEvent)
                    )
                    // Declared after the list inside the Box, so it draws on top of it, pinned to
                    // the top center.
                    PullRefreshIndicator(
                        refreshing = state.refreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        contentColor = blueMaterial500
                    )
                }
            }
        }
    }
}

@Composable
internal fun NotificationsList(
    items: List<NotificationsItems>,
    onReadNotification: (id:Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 13.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
       // The title entry exists only when the list is empty, so its fixed key never sits beside
       // item keys; otherwise keys come from each item's key property and content types from its
       // runtime class, so composition is reused only between items of the same subclass.
       if(items.isEmpty()){
           item (key="NotificationsTitle"){
               NotificationsTitle(title = stringResource(id = R.string.notifications_screen_title_text))
           }
       }else items(
            count = items.size,
            key = notificationsListItemKey({ it.key }, items),
            contentType = notificationsListItemContentType({ it::class }, items),
            itemContent = notificationsListItemContent(items, onReadNotification)
        )
    }
}

@Composable
internal fun NotificationsTitle(title: String, modifier: Modifier = Modifier) {
    // The Box aligns to TopStart, but the Text fills the width and centers its own text, so the
    // title still appears horizontally centered.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            text = title,
            color = blue40,
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            lineHeight = 12.sp,
        )
    }
}

@Composable
private fun TopBar(
    onNavigateBack: () -> Unit,
    onClear: () -> Unit,
    showClearButton: Boolean,
) {
    // The bar is a fixed 40 dp tall; the Row fills it and centers its children vertically.
    RoundedTopBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 8.dp, end = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BaseTopBarNavigationIcon(
                onClick = onNavigateBack,
                modifier = Modifier.size(24.dp)
            )

            // A weight of 1f gives the title all the width left after the 24 dp icon and any clear
            // button, pushing that button to the end of the row.
            BaseTopBarTitle(
                modifier = Modifier.weight(weight = 1f),
                title = stringResource(id = R.string.notifications_screen_top_bar_title),
            )

            // When this is false the trailing slot stays empty, and the weighted title fills the
            // rest of the row.
            if(showClearButton) {
                // A Surface with onClick makes the label clickable, with a ripple clipped to the
                // small shape over a transparent background.
                Surface(
                    onClick = onClear,
                    shape = MaterialTheme.shapes.small,
                    color = Color.Transparent
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 7.dp),
                        text = stringResource(R.string.notifications_screen_clear_button_text),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp,
                        color = blue40
                    )
                }
            }
        }

    }
}

@Composable
internal fun NotificationCard(
    notificationItem: NotificationsItems.NotificationItem,
    onReadNotification: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reports an unread notification as read once it has been shown
    LaunchedEffect(key1 = notificationItem.readState) {
        // Because the effect is keyed on readState, a recomposition that keeps Unread does not
        // call the callback again, and the restart after the item turns Read does nothing; a card
        // that leaves and re-enters the lazy list while still Unread reports again.
        if(notificationItem.readState == NotificationsItems.ReadState.Unread){
            onReadNotification()
        }
    }

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The title is nullable; when it is null this block is skipped and the body text
                // becomes the first line of the card.
                notificationItem.title?.let { title ->
                    Text(
                        text = title,
                        style = notificationTextStyle.copy(
                            color = violet13,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = notificationItem.text,
                    style = notificationTextStyle,
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted Spacer takes all free width, pushing the time to the right edge
                // despite Arrangement.Start.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = notificationItem.time,
                    style = MaterialTheme.typography.subtitle2,
                    color = blue60.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    letterSpacing = 0.4.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                )
            }

        }
    }

}
