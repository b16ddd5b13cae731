/*
 * Produces the per-index renderer for a lazy notifications list. Each index is looked up in items
 * and drawn as a notification card, a date header or the unread-section header, chosen by its
 * NotificationsItems variant. Card taps report the item's id through onReadNotification.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems

/**
 * An index outside items throws IndexOutOfBoundsException.
 */
internal fun notificationsListItemContent(
    items: List<NotificationsItems>,
    onReadNotification: (Long) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { 
    index: Int ->
    val item = items[index]
    when (item) {
        is NotificationsItems.NotificationItem -> {
            // A notification with empty text draws nothing, yet still takes its index in the list.
            if (item.text.isNotEmpty()) {
                NotificationCard(
                    notificationItem = item,
                    onReadNotification = {
                        onReadNotification(item.id)
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        is NotificationsItems.DateItem -> {
            // Date entries use their date text directly as the header title.
            NotificationsTitle(
                title = item.date,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // This entry is matched by equality, not by type, and carries no data; its title comes
        // from a string resource.
        NotificationsItems.ReadNotificationItem -> {
            NotificationsTitle(
                title = stringResource(R.string.notifications_screen_unread_notifications_title),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
