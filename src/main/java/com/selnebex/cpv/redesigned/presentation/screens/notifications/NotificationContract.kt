/*
 * Groups the notification screen's state and events: state pairs a loading-wrapped item list with
 * a refresh flag, and events request a refresh, clearing, or reading one notification by id.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems

class NotificationContract {
    /**
     * The refreshing flag is kept apart from the list's own loading state.
     */
    data class State(
        val notificationsItems: LoadingState<List<NotificationsItems>>,
        val refreshing: Boolean,
    ) : UiState

    sealed class Effect : UiEffect

    sealed class Event : UiEvent {
        data object RefreshEvent : Event()
        data object ClearNotificationsEvent : Event()
        data class ReadNotificationEvent(val id: Long) : Event()
    }
}
