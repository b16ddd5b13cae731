package com.selnebex.cpv.redesigned.presentation.screens.notifications

import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems

// Maps a list index to the key of the item at that index.
internal fun notificationsListItemKey(
    key: (NotificationsItems) -> Any,
    items: List<NotificationsItems>,
): (Int) -> Any = {
    key(items[it])
}
