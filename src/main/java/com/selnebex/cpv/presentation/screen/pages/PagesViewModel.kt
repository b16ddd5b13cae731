/*
 * Builds a paged list of pages for a screen and drives its loading flag and navigation through an
 * MVI reducer. PagesListMediator fills the WheelDatabase from the repositories, while the page DAO
 * supplies the paging source. Each page is mapped to a BaseListItem, with files looked up through
 * filesRepository. Creating a paging source sends Loading and LoadingFinished events, which the
 * Reducer turns into isLoading changes. Item taps and up navigation are forwarded as one-shot
 * effects.
 */
package com.selnebex.cpv.presentation.screen.pages

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.selnebex.cpv.presentation.screen.BaseListItem
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PagesViewModel(
    private val db: WheelDatabase,
    private val userRepository: RealUserRepository,
    private val baseRepository: BaseRepository,
    val filesRepository: FilesRepository
) : MviViewModel<PagesViewModel.State, PagesViewModel.Event, PagesViewModel.Effect>() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    /**
     * Pages hold 15 items. The factory runs again on every invalidation, so both loading events
     * fire once per new paging source, right after it is created rather than after data arrives.
     * cachedIn keeps the mapped stream in viewModelScope so collectors share it.
     */
    @OptIn(ExperimentalPagingApi::class)
    val pages: Flow<PagingData<BaseListItem>> = Pager(
        config = PagingConfig(pageSize = 15),
        remoteMediator = PagesListMediator(db, baseRepository, userRepository),
        pagingSourceFactory = {
            sendEvent(Event.Loading)
            db.pageDao().getPagingSourcePages()
                .also { sendEvent(Event.LoadingFinished) }
        }
    ).flow.map {
        // The inner map converts each page inside one PagingData. The outer map handles each
        // PagingData the stream emits.
        it.map { page ->
            page.toBaseListItem(
                fileByName = {
                    filesRepository.fileByName(it)
                }
            )
        }
    }.cachedIn(viewModelScope)

    data class State(
        val isLoading: Boolean,

        val items: List<BaseListItem>? = null

    ) : UiState {
        companion object {
            /**
             * Starts with isLoading true so progress shows before the first paging source exists;
             * items stays null.
             */
            fun initial(): State {
                return State(
                    isLoading = true
                )
            }
        }
    }

    sealed class Event : UiEvent {

        data class OnPagesItem(val id: Long) : Event()
        object Loading : Event()
        object LoadingFinished : Event()

        // navigation
        object NavigateUp : Event()
    }

    /**
     * Effects mirror the navigation events one to one; the reducer sends them instead of changing
     * state.
     */
    sealed class Effect : UiEffect {

        object NavigateUp : Effect()
        data class OnPagesItem(val id: Long) : Effect()

    }

    private inner class Reducer : MviReducer<State, Event, Effect>(
        initialState = State.initial()
    ) {
        /**
         * The base reduce runs before this event is handled.
         */
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                is Event.NavigateUp -> sendEffect(Effect.NavigateUp)
                is Event.OnPagesItem -> sendEffect(Effect.OnPagesItem(event.id))

                is Event.Loading -> setState(newState = oldState.copy(isLoading = true))
                // Loading is cleared with a short delay after the paging source is created
                is Event.LoadingFinished -> viewModelScope.launch {
                    delay(300)
                    setState(newState = oldState.copy(isLoading = false))
                }
            }
        }

    }
}
