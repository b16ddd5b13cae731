/*
 * Maps learning-materials screen events to navigation effects through an MVI reducer. NavigateUp
 * and OpenPdd send their effect directly inside reduce. OpenTicketsList instead sends its effect
 * from a coroutine on the view model scope, which runs on the IO dispatcher, so that effect
 * arrives asynchronously rather than within the reduce call. State holds only a loading flag,
 * which starts true.
 */
package com.selnebex.cpv.presentation.screen.learningmaterials

import androidx.lifecycle.viewModelScope

import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LearningMaterialsViewModel(
    private val settingsRepository: SettingsRepository
) : MviViewModel<LearningMaterialsViewModel.State, LearningMaterialsViewModel.Event, LearningMaterialsViewModel.Effect>() {
    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    data class State(
        val isLoading: Boolean = false
    ) : UiState {
        companion object {
            fun initial() = State(true)
        }
    }

    sealed class Event : UiEvent {
        object NavigateUp : Event()
        object OpenPdd : Event()
        /**
         * The isTickets flag is carried unchanged into the matching Effect.
         */
        data class OpenTicketsList(val isTickets: Boolean) : Event()
    }

    sealed class Effect : UiEffect {
        object NavigateUp : Effect()
        object OpenPdd : Effect()
        data class OpenTicketsList(val isTickets: Boolean) : Effect()
    }

    inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                Event.NavigateUp -> sendEffect(Effect.NavigateUp)
                Event.OpenPdd -> sendEffect(Effect.OpenPdd)
                is Event.OpenTicketsList -> openTickets(event.isTickets)
            }
        }

        /**
         * Returns the launched Job, which reduce ignores. sendEffect is therefore called on an IO
         * thread, not on the caller's thread.
         */
        private fun openTickets(isTickets: Boolean) = viewModelScope.launch(Dispatchers.IO) {
            sendEffect(Effect.OpenTicketsList(isTickets))
        }
    }
}
