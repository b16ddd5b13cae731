/*
 * Drives the news list screen: a Pager pairs a remote mediator with the database's news paging
 * source. It maps each stored news entry to a list item whose image file names are resolved
 * through the files repository, and caches the result in the view model scope. UI actions arrive
 * as events, which the inner reducer turns into navigation effects or loading-state changes. The
 * pager's source factory sends Loading and then LoadingFinished each time it builds a source, and
 * the reducer clears the flag only after a short delay.
 */
package com.selnebex.cpv.presentation.screen.news

import androidx.lifecycle.viewModelScope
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

class NewsViewModel(
    private val db: WheelDatabase,
    private val baseRepository: BaseRepository,
    private val userRepository: RealUserRepository,
    private val filesRepository: FilesRepository,
) : MviViewModel<NewsViewModel.State, NewsViewModel.Event, NewsViewModel.Effect>() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    /**
     * Each time paging invalidates, the factory runs again, so the Loading and LoadingFinished
     * pair is sent once per new paging source. cachedIn keeps loaded pages in viewModelScope, so
     * new collectors reuse them instead of starting another Pager.
     */
    val news: Flow<PagingData<BaseListItem>> =
        Pager(
            config = PagingConfig(pageSize = 15),
            remoteMediator = NewsListMediator(db, baseRepository, userRepository),
            pagingSourceFactory = {
                sendEvent(Event.Loading)
                val pagingSourceNews = db.newsDao().getPagingSourceNews()
                sendEvent(Event.LoadingFinished)
                pagingSourceNews
            },
        ).flow
            .map { pagingData ->
                pagingData.map { news ->
                    news.toBaseListItem(news.images) { fileName ->
                        filesRepository.fileByName(fileName)
                    }
                }
            }
            .cachedIn(viewModelScope)

    sealed class Event : UiEvent {
        object NavigateUp : Event()
        data class OnNewsItem(val id: Long) : Event()
        object Loading : Event()
        object LoadingFinished : Event()
    }

    /**
     * Starts with isLoading true and no items, so the screen opens in its loading state until the
     * first LoadingFinished is handled.
     */
    data class State(val isLoading: Boolean, val items: List<BaseListItem>? = null) : UiState {
        companion object {
            fun initial() = State(true)
        }
    }

    sealed class Effect : UiEffect {
        object NavigateUp : Effect()
        data class OnNewsItem(val id: Long) : Effect()
    }

    inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            // The base reduce runs before the event-specific handling below.
            super.reduce(oldState, event)
            when (event) {
                is Event.NavigateUp -> sendEffect(Effect.NavigateUp)
                is Event.OnNewsItem -> sendEffect(Effect.OnNewsItem(event.id))
                is Event.Loading -> setState(oldState.copy(isLoading = true))
                is Event.LoadingFinished -> {
                    // Hide the loading indicator after a short delay
                    viewModelScope.launch {
                        // The state update happens in a launched coroutine, so reduce returns
                        // before the flag is cleared.
                        delay(300)
                        setState(oldState.copy(isLoading = false))
                    }
                }
            }
        }
    }
}
