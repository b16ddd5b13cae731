package com.selnebex.cpv.presentation.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A screen's ViewModel: events go to its reducer, which owns the state and the effects.
 */
abstract class MviViewModel<S : UiState, E : UiEvent, F : UiEffect> : ViewModel() {
    /**
     * Subclasses must initialise this before state, effect or sendEvent is accessed, or it is null
     * at runtime.
     */
    protected abstract val reducer: MviReducer<S, E, F>

    // Getters, because the subclass sets reducer only after this constructor has run.
    val state: StateFlow<S>
        get() = reducer.state

    val effect: Flow<F>
        get() = reducer.effect

    fun sendEvent(event: E) {
        reducer.sendEvent(event)
    }
}
