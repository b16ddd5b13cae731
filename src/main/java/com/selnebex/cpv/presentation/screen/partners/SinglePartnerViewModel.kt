/*
 * Loads one partner record for a detail screen through an MVI loop. The init block sends Loading,
 * and the Reducer turns it into a background fetch that publishes State twice. NavigateUp is
 * passed straight through as a one-shot Effect for the screen to act on.
 */
package com.selnebex.cpv.presentation.screen.partners

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.partner.local.Partner
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.partners.PartnersRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SinglePartnerViewModel(
    private val partnerId: Long?,
    private val baseRepository: BaseRepository,
    private val partnersRepository: PartnersRepository,
) : MviViewModel<SinglePartnerViewModel.State, SinglePartnerViewModel.Event, SinglePartnerViewModel.Effect>() {
    data class State(
        val isLoading: Boolean,
        val item: Partner? = null,
    ) : UiState {
        companion object {
            /**
             * Starts in the loading state so the screen can show progress before the first fetch
             * publishes.
             */
            fun initial() = State(isLoading = true, item = null)
        }
    }

    sealed class Event : UiEvent {
        object Loading : Event()
        object NavigateUp : Event()
    }

    sealed class Effect : UiEffect {
        object NavigateUp : Effect()
    }

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)

            when (event) {
                is Event.Loading -> onLoading(oldState)
                is Event.NavigateUp -> sendEffect(Effect.NavigateUp)
            }
        }

        // Both setState calls copy oldState, the snapshot taken when the event arrived, so the
        // final state is built from that snapshot and not from the first update.
        private fun onLoading(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            setState(oldState.copy(isLoading = true))

            // With a null partnerId the lookup is skipped, so loading ends with item null and
            // nothing is fetched.
            val partner = partnerId?.let { baseRepository.itemById(BaseItemType.PARTNERS, it) } as Partner?
            setState(oldState.copy(isLoading = false, item = partner))
        }
    }

    init {
        sendEvent(Event.Loading)
    }
}
