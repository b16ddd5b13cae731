/*
 * Mirrors the notifications count into the messages screen state. On creation it starts collecting
 * the count stream and launches a refresh of the count. Both run in viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
package com.selnebex.cpv.redesigned.presentation.screens.messages

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.usecases.ProvideNotificationsCountUseCase
import com.selnebex.cpv.redesigned.domain.usecases.UpdateNotificationsCountUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesContract.State
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MessagesViewModel @Inject constructor(
    private val updateNotificationsCountUseCase: UpdateNotificationsCountUseCase,
    private val provideNotificationsCountUseCase: ProvideNotificationsCountUseCase,
) : BaseMVIViewModel<State, Event, Effect>() {

    init {
        observeNotificationsCount()
        updateNotificationCount()
    }

    /**
     * The count shows 0 until the stream's first emission replaces it.
     */
    override fun createInitialState(): State {
        return State(
            messagesCount = 0
        )
    }

    /**
     * Events are ignored, so the state changes only through the count stream.
     */
    override fun handleEvents(event: Event) {}

    private fun updateNotificationCount() {
        viewModelScope.launch {
            // The result is not read here; the state changes only when the stream in
            // observeNotificationsCount emits.
            updateNotificationsCountUseCase.invoke(NoParams)
        }
    }

    private fun observeNotificationsCount() {
        provideNotificationsCountUseCase.invoke(false)
            .onEach {
                // If getOrNull yields null, the count falls back to 0 instead of keeping the
                // previous value. For example, a count of 5 followed by a null emission shows 0.
                setState { copy(messagesCount = it.getOrNull() ?: 0) }
            }.launchIn(viewModelScope)
    }
}
