/*
 * Loads a list either of topics or of tickets for the saved category and publishes it as MVI
 * state, and turns a tapped item into a ticket effect. Construction sends a Loading event carrying
 * the flag, and the inner Reducer routes each event to a handler that launches an IO coroutine on
 * viewModelScope. Loading reads the stored category and the user token, queries the repository,
 * then sets state twice: once to show progress and once with the results. Both updates copy the
 * state captured when the event was reduced, so the final state is built from that snapshot.
 */
package com.selnebex.cpv.presentation.screen.ticketslist

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.TicketsCategory
import com.selnebex.cpv.data.entity.tickets.local.ListItem
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.data.source.tickets.TicketsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.selnebex.cpv.redesigned.data.database.entity.toListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TicketsListViewModel(
    isTickets: Boolean?,
    private val ticketsRepository: TicketsRepository,
    private val userRepository: RealUserRepository,
    private val settingsRepository: SettingsRepository
) :  MviViewModel<TicketsListViewModel.State, TicketsListViewModel.Event, TicketsListViewModel.Effect>() {



    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        // The flag is used only for this first load; loading again needs another Loading event.
        sendEvent(Event.Loading(isTickets))
    }

    /* Public section */
    sealed class Event : UiEvent {
        data class Loading(val data: Boolean?) : Event()
        data class OnTicket(val item: ListItem) : Event()
    }

    data class State(
        val isLoading: Boolean = false,
        val category: String? = null,
        val items: List<ListItem>? = null,
    ) : UiState {
        companion object {
            /**
             * Starts with isLoading true so the screen shows progress before the first load runs.
             */
            fun initial() = State(isLoading = true)
        }
    }

    sealed class Effect : UiEffect {
        data class Ticket(val id: Long, val name: String?) : Effect()
    }

    /* Private section */
    private inner class Reducer : MviReducer<State, Event, Effect>(initialState = State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                is Event.Loading -> onLoading(oldState, event.data)
                is Event.OnTicket -> onTicket(event.item)
            }
        }

        private fun onLoading(oldState: State, isTickets: Boolean?): Job {
            return viewModelScope.launch(Dispatchers.IO) {
                setState(oldState.copy(isLoading = true, items = null))

                val category = settingsRepository.getCategory().first()
                val categoryId = category?.let {
                    // A stored name that matches no TicketsCategory constant makes valueOf throw;
                    // a null category leaves categoryId null.
                    TicketsCategory.valueOf(it).categoryToInt()
                }
                val token = userRepository.getToken()

                // Both null and false select topics; only true selects tickets.
                val items = if (isTickets != true) {
                    // A null response leaves items null, the same value the loading state uses.
                    ticketsRepository.getTopics(token)?.map {
                        it.toListItem()
                    }
                } else {
                    ticketsRepository.getTickets(
                        token,
                        categoryId?.toLong()
                    )?.map {
                        it.toListItem()
                    }
                }

                setState(
                    oldState.copy(
                        isLoading = false,
                        category = category,
                        items = items
                    )
                )
            }
        }

        /**
         * Only the item's id and name go into the effect.
         */
        private fun onTicket(item: ListItem): Job {
            return viewModelScope.launch(Dispatchers.IO) {
                sendEffect(Effect.Ticket(item.id, item.name))
            }
        }
    }
}
