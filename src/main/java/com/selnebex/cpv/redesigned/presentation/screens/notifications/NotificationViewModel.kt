/*
 * Drives the notifications screen: it loads messages through a use case, turns each into an item
 * with a formatted day and time, and publishes one flat list that mixes date headers, items and a
 * single marker before the first item not already read. Screen events trigger a refresh, marking
 * one item, or a clear followed by a reload. The first load starts from init once both formatters
 * exist, and every change goes through setState from the base class.
 */
package com.selnebex.cpv.redesigned.presentation.screens.notifications

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.usecases.ClearNotificationsUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideMessagesUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ReadNotificationUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationContract.State
import com.selnebex.cpv.redesigned.presentation.screens.notifications.items.NotificationsItems
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationViewModel @Inject constructor(
    private val provideMessagesUseCase: ProvideMessagesUseCase,
    private val readNotificationUseCase: ReadNotificationUseCase,
    private val clearNotificationsUseCase: ClearNotificationsUseCase,
) : BaseMVIViewModel<State, Event, Effect>() {

    override fun createInitialState(): State {
        // Starts as loading with refreshing off, so the screen shows a loader until the first load
        // from init finishes.
        return State(LoadingState.Loading, false)
    }

    /**
     * Day of month and full month name joined by one space; the string it yields also decides
     * where the list starts a new day group.
     */
    private val notificationDateFormatter = DataFormater.Builder()
        .format("d", "MMMM")
        .separator(" ")
        .modifier {
            it.replaceFirstChar { char -> char.uppercase(Locale.ROOT) }
        }
        .build()

    /**
     * 24-hour clock with minutes, for example 14:05.
     */
    private val notificationTimeFormatter = DataFormater.Builder()
        .format("HH:mm")
        .build()

    // Runs after the formatters are created, since loading uses them.
    init {
        viewModelScope.launch { updateNotifications(false) }
    }

    override fun handleEvents(event: Event) {
        when (event) {
            // Only an explicit refresh passes true, so the refresh indicator is not shown for the
            // first load or after clearing.
            Event.RefreshEvent -> updateNotifications(true)
            is Event.ReadNotificationEvent -> readNotification(event.id)
            Event.ClearNotificationsEvent -> clearNotifications()
        }
    }

    private fun clearNotifications() {
        setState {
            // The old list is replaced by loading at once, before the clear finishes.
            copy(notificationsItems = LoadingState.Loading)
        }
        viewModelScope.launch {
            // The result of clearing is not checked; the reload runs either way and shows whatever
            // the use case returns next.
            clearNotificationsUseCase.invoke(NoParams)
            updateNotifications(false)
        }
    }

    private fun readNotification(id: Long) {
        viewModelScope.launch {
            readNotificationUseCase.invoke(id)
            setState {
                // Edits the list already shown rather than fetching it again, so only the chosen
                // item changes.
                copy(notificationsItems = notificationsItems.mapSuccess {
                    it.map { item ->
                        when (item) {
                            is NotificationsItems.NotificationItem -> {
                                // Only the item with the given id is marked Sent, whether or not
                                // the use case succeeded; unread items further down still report
                                // themselves when shown.
                                if (item.id == id) item.copy(readState = NotificationsItems.ReadState.Sent) else item
                            }
                            else -> {
                                // Date headers and the read marker pass through untouched.
                                item
                            }
                        }
                    }
                })
            }
        }
    }


    private fun updateNotifications(isRefreshing: Boolean) {
        viewModelScope.launch {
            setState {
                copy(refreshing = isRefreshing)
            }
            // A failed fetch turns into an empty list through getOrNull and orEmpty, so the screen
            // gets an empty Success rather than an error.
            provideMessagesUseCase(NoParams)
                .getOrNull()
                .orEmpty()
                .map {
                    NotificationsItems.NotificationItem(
                        id = it.id,
                        title = it.title,
                        text = it.text,
                        date = notificationDateFormatter.format(it.createdAt),
                        time = notificationTimeFormatter.format(it.createdAt),
                        readState = if (it.isRead) NotificationsItems.ReadState.Read else NotificationsItems.ReadState.Unread
                    )
                }.run {
                    // A header is added whenever an item's date string differs from the one before
                    // it, so this relies on messages arriving grouped by day: dates A, A, B give
                    // header A, two items, header B, one item.
                    val notificationItems = mutableListOf<NotificationsItems>()
                    var date: String? = null
                    var readDivider = false
                    forEach {
                        if (date != it.date) {
                            notificationItems.add(NotificationsItems.DateItem(it.date))
                            date = it.date
                        }
                        // The marker is added once, just before the first item whose state is not
                        // Read; since the header check runs first, when that item opens a new day
                        // the marker sits after the header.
                        if (!readDivider && it.readState != NotificationsItems.ReadState.Read) {
                            notificationItems.add(NotificationsItems.ReadNotificationItem)
                            readDivider = true
                        }
                        notificationItems.add(it)
                    }
                    // Also turns refreshing off, ending both a refresh and the first load.
                    setState { copy(notificationsItems = LoadingState.Success(notificationItems), refreshing = false) }
                }
        }
    }
}
