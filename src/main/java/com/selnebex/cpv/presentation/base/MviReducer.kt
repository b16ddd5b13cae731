package com.selnebex.cpv.presentation.base

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds a screen's state and its one-off effects; subclasses turn each event into new state or
 * effects in reduce.
 */
abstract class MviReducer<S : UiState, E : UiEvent, F : UiEffect>(initialState: S) {
    private val _state = MutableStateFlow(initialState)
    val state: StateFlow<S> = _state.asStateFlow()

    // Buffered, so an effect sent while no screen collects waits for the next collector.
    private val _effect = Channel<F>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each effect to a single collector, so two collectors would split the
     * effects between them.
     */
    val effect: Flow<F> = _effect.receiveAsFlow()

    /**
     * Calls reduce synchronously on the caller's thread; the state changes only through setState
     * inside reduce.
     */
    fun sendEvent(event: E) {
        reduce(_state.value, event)
    }

    open fun reduce(oldState: S, event: E) {}

    fun setState(newState: S) {
        _state.value = newState
    }

    /**
     * trySend never suspends. The result is ignored, so if the send fails the effect is dropped.
     */
    fun sendEffect(effect: F) {
        _effect.trySend(effect)
    }
}
