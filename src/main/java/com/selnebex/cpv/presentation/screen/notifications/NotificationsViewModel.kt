/*
 * Drives the notifications screen in MVI style: public calls post events, and the inner reducer
 * turns each one into an IO-dispatcher coroutine that calls the repository and then publishes a
 * new state. The init block starts loading, so the first state has isLoading true and no list.
 * Deleting clears the repository and sets the list back to null.
 */
package com.selnebex.cpv.presentation.screen.notifications

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.source.notifications.NotificationRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.selnebex.cpv.redesigned.data.database.entity.Notifications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationsViewModel(private val notificationRepository: NotificationRepository) :
    MviViewModel<NotificationsViewModel.State, NotificationsViewModel.Event, NotificationsViewModel.Effect>() {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is assigned
     * before init sends the first event.
     */
    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        sendEvent(Event.Loading)
    }

    fun deleteNotifications() {
        sendEvent(Event.DeleteNotifications)
    }


    /**
     * A null list means both "not yet loaded" and "just deleted".
     */
    data class State(
        val isLoading: Boolean = false,
        val notifications: List<Notifications?>? = null
    ) : UiState {
        companion object {
            fun initial() = State(
                isLoading = true,
                notifications = null
            )
        }
    }

    sealed class Event : UiEvent {
        object Loading : Event()
        object DeleteNotifications : Event()
    }

    sealed class Effect : UiEffect {}

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {

        /**
         * Both states are copied from the oldState passed in, not from whatever state is current
         * when getNotifications returns.
         */
        private fun onLoading(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            setState(
                oldState.copy(isLoading = true)
            )
            val notifications = notificationRepository.getNotifications()
            setState(
                oldState.copy(
                    isLoading = false,
                    notifications = notifications
                )
            )
        }

        /**
         * The list ends as null rather than an empty list, the same as the initial state.
         */
        private fun onDeleteNotifications(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            setState(
                oldState.copy(isLoading = true)
            )
            notificationRepository.deleteNotifications()
            setState(
                oldState.copy(
                    isLoading = false,
                    notifications = null
                )
            )
        }

        override fun reduce(oldState: State, event: Event) {
            // The base handling runs before the event's coroutine is launched.
            super.reduce(oldState, event)
            when (event) {
                // Each branch returns once its coroutine is launched, and the state changes arrive
                // later from the IO thread.
                Event.Loading -> onLoading(oldState)
                Event.DeleteNotifications -> onDeleteNotifications(oldState)
            }
        }
    }
}
