/*
 * Returns a composable that shows the loaded notifications as a full-size list and turns each read
 * callback into a ReadNotificationEvent passed to setEvent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems

/**
 * The cast to LoadingState.Success throws ClassCastException for any other loading state, so the
 * returned lambda must only be invoked after loading has succeeded.
 */
internal fun NotificationScreenContentItems(
    notificationsItems: LoadingState<List<NotificationsItems>>,
    setEvent: (NotificationContract.Event) -> Unit,
): @Composable () -> Unit = {
    val list = (notificationsItems as LoadingState.Success).value
    NotificationsList(
        items = list,
        onReadNotification = {
            setEvent(
                NotificationContract.Event.ReadNotificationEvent(
                    it,
                ),
            )
        },
        modifier = Modifier.fillMaxSize(),
    )
}
