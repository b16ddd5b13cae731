/*
 * Declares the messages screen's MVI contract, where the state carries a single message count.
 */
package com.selnebex.cpv.redesigned.presentation.screens.messages

import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState

class MessagesContract {
    data class State(
        val messagesCount: Int,
    ) : UiState

    sealed class Event : UiEvent

    sealed class Effect : UiEffect
}
