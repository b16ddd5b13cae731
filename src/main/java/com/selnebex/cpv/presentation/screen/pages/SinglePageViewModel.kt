/*
 * Loads a single page for display. Creating the view model queues a Loading event, and the reducer
 * handles it in an IO coroutine that refreshes the page through the pages repository and then
 * reads it back from the base repository. A NavigateUp event becomes a NavigateUp effect right
 * away. Each state write copies the state the reducer received, so isLoading goes true and then
 * false, with either the page or null.
 */
package com.selnebex.cpv.presentation.screen.pages

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.pages.PagesRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SinglePageViewModel(
    val pageId: Long?,
    private val baseRepository: BaseRepository,
    private val pagesRepository: PagesRepository,
    private val userRepository: RealUserRepository,
) : MviViewModel<SinglePageViewModel.State, SinglePageViewModel.Event, SinglePageViewModel.Effect>() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        // Sent from init, so loading starts as soon as the view model exists; reducer is declared
        // above, so it is already assigned when this runs.
        sendEvent(Event.Loading)
    }

    data class State(
        val isLoading: Boolean,
        val item: Page? = null,
    ) : UiState {
        companion object {
            /**
             * Starts with isLoading true, so the screen shows loading before the first event is
             * reduced.
             */
            fun initial() = State(
                isLoading = true,
            )
        }
    }

    sealed class Event : UiEvent {
        object Loading : Event()
        object NavigateUp : Event()
    }

    sealed class Effect : UiEffect {
        object NavigateUp : Effect()
    }

    inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)

            when (event) {
                Event.Loading -> onLoading(oldState)
                is Event.NavigateUp -> sendEffect(Effect.NavigateUp)
            }
        }

        private fun onLoading(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            setState(oldState.copy(isLoading = true))
            // A null page id or a null token both end with isLoading false and item null, and no
            // fetch is made.
            if (pageId == null) {
                setState(oldState.copy(isLoading = false, item = null))
                return@launch
            }

            val token = userRepository.getToken()
            if (token == null) {
                setState(oldState.copy(isLoading = false, item = null))
                return@launch
            }

            // Refresh the cached copy first, then read the page back from local storage
            pagesRepository.fetchAndCachePage(token, pageId)
            // The cast to Page? throws if itemById returns a non-null value of another type.
            val item = baseRepository.itemById(
                itemType = BaseItemType.PAGES,
                id = pageId,
            ) as Page?
            setState(oldState.copy(isLoading = false, item = item))
        }
    }
}
