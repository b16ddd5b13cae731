/*
 * Declares the screen contract for the activity view model: authorization status as state, one
 * update event that asks for a version check, and one force-update banner effect.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState

class ActivityContract {

    /**
     * Starts as Loading until the view model receives its first auth value.
     */
    data class State(
        val authState: LoadingState<Boolean>,
    ) : UiState

    sealed class Event : UiEvent {
        data object UpdateEvent : Event()
    }

    sealed class Effect : UiEffect {
        data object ShowForceUpdateBannerEffect : Effect()
    }
}
