/*
 * Turns home-screen actions into one-shot navigation effects through an MVI reducer. The screen
 * sends an Event, and the reducer answers each one with the Effect of the same name, which the
 * screen observes in order to navigate. State holds only a loading flag. The flag starts true, and
 * no event handled here changes it.
 */
package com.selnebex.cpv.presentation.screen.home

import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState

class HomeViewModel(
    private val settingsRepository: SettingsRepository
) : MviViewModel<HomeViewModel.State, HomeViewModel.Event, HomeViewModel.Effect>() {
    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    data class State(
        val isLoading: Boolean = false
    ) : UiState {
        companion object {
            /**
             * Starts in the loading state, unlike the constructor default of false.
             */
            fun initial() = State(true)
        }
    }

    sealed class Event : UiEvent {
        object OpenLearningMaterials : Event()
        object OpenNews : Event()
        object OpenAppointment : Event()
        object OpenDocsAndInfo : Event()
        object OpenPartners : Event()
        object OpenSettings : Event()
        object OpenNotifications : Event()
    }

    sealed class Effect : UiEffect {
        object OpenLearningMaterials : Effect()
        object OpenNews : Effect()
        object OpenPartners : Effect()
        object OpenAppointment : Effect()
        object OpenDocsAndInfo : Effect()
        object OpenSettings : Effect()
        object OpenNotifications : Effect()
    }

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            // The base reducer's own handling runs before any effect is sent. Any new Event
            // subclass needs a branch here to send its Effect.
            super.reduce(oldState, event)
            when (event) {
                Event.OpenLearningMaterials -> sendEffect(Effect.OpenLearningMaterials)
                Event.OpenNews -> sendEffect(Effect.OpenNews)
                Event.OpenAppointment -> sendEffect(Effect.OpenAppointment)
                Event.OpenDocsAndInfo -> sendEffect(Effect.OpenDocsAndInfo)
                Event.OpenPartners -> sendEffect(Effect.OpenPartners)
                Event.OpenSettings -> sendEffect(Effect.OpenSettings)
                Event.OpenNotifications -> sendEffect(Effect.OpenNotifications)
            }
        }
    }
}
