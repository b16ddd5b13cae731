package com.selnebex.cpv.redesigned.presentation.core.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State is held in [uiState]; events from the UI go through [setEvent] to [handleEvents];
 * effects are one-shot (a channel), sent once and not held in state.
 */
abstract class BaseMVIViewModel<S : UiState, E : UiEvent, F : UiEffect> : ViewModel() {

    // Lazy: createInitialState() may read fields of the subclass, which are set after this constructor.
    private val _uiState: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }
    val uiState: StateFlow<S> by lazy { _uiState.asStateFlow() }

    val currentState: S
        get() = uiState.value

    /**
     * BUFFERED lets send return without waiting for a collector. Effects sent while nobody
     * collects wait in the channel, and each goes to one collector only.
     */
    private val _effect: Channel<F> = Channel(Channel.BUFFERED)
    val effect: Flow<F> = _effect.receiveAsFlow()

    abstract fun createInitialState(): S

    abstract fun handleEvents(event: E)

    fun setEvent(event: E) {
        handleEvents(event)
    }

    /**
     * update may run reduce more than once on a concurrent change, so reduce must have no side
     * effects.
     */
    protected fun setState(reduce: S.() -> S) {
        _uiState.update { it.reduce() }
    }

    protected fun setEffect(builder: () -> F) {
        val effectValue = builder()
        // The builder runs at once on the caller's thread, so the effect captures current values;
        // only the send is launched.
        viewModelScope.launch { _effect.send(effectValue) }
    }
}
