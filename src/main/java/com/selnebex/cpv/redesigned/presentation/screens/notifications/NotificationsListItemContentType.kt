package com.selnebex.cpv.redesigned.presentation.screens.notifications

import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems

// Maps a list index to the content type of the item at that index.
internal fun notificationsListItemContentType(
    contentType: (NotificationsItems) -> Any?,
    items: List<NotificationsItems>,
): (Int) -> Any? = {
    contentType(items[it])
}
