/*
 * Loads one news item by id for a single-news screen, downloads any of its images not yet in the
 * local file cache, and publishes the item with image wrappers as UI state. Construction sends a
 * Loading event, which the reducer handles by launching an IO coroutine. That coroutine marks the
 * state as loading, fetches the item, fetches missing images in parallel, then builds the wrappers
 * and clears the loading flag in one update. A NavigateUp event is turned into a NavigateUp effect
 * for the screen.
 */
package com.selnebex.cpv.presentation.screen.news

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.news.local.News
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class SingleNewsViewModel(
    val newsId: Long?,
    private val baseRepository: BaseRepository,
    private val filesRepository: FilesRepository,
    private val userRepository: RealUserRepository
) : MviViewModel<SingleNewsViewModel.State, SingleNewsViewModel.Event, SingleNewsViewModel.Effect>() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    data class State(
        val isLoading: Boolean,
        val item: News? = null,
        val imageFilesWrappers: SnapshotStateList<ImageFileWrapper> = SnapshotStateList()
    ) : UiState {
        companion object {
            /**
             * Loading starts as true so the screen shows progress before the first Loading event
             * is reduced.
             */
            fun initial() = State(isLoading = true)
        }
    }

    sealed class Event : UiEvent {
        object Loading : Event()
        object NavigateUp : Event()
    }

    init {
        // The reducer property is declared above this block, so it is already initialized when
        // this event is sent.
        sendEvent(Event.Loading)
    }

    sealed class Effect : UiEffect {
        object NavigateUp : Effect()
    }

    inner class Reducer : MviReducer<State, Event, Effect>(
        initialState = State.initial()
    ) {

        override fun reduce(
            oldState: State,
            event: Event
        ) {
            super.reduce(oldState, event)

            when (event) {
                Event.Loading -> onLoading(oldState)
                is Event.NavigateUp -> {
                    sendEffect(Effect.NavigateUp)
                }
            }
        }

        /**
         * Both setState calls copy the oldState captured when the event was reduced, so state
         * changes made while this coroutine runs are overwritten.
         */
        private fun onLoading(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            setState(
                oldState.copy(isLoading = true)
            )

            // A null newsId skips the lookup, leaving the item null and the image list empty.
            val newsItem = newsId?.let {
                baseRepository.itemById(
                    itemType = BaseItemType.NEWS,
                    id = it
                )
            } as News?

            val tempWrappers = SnapshotStateList<ImageFileWrapper>()

            val token = userRepository.getToken()

            // Download images that are not cached yet
            newsItem?.images?.map { imageId ->
                async {
                    // Files already on disk are not fetched again, and without a token nothing is
                    // downloaded.
                    if (!filesRepository.fileByName(imageId.toString()).exists() && token != null) {
                        filesRepository.fetchAndCacheFile(
                            fileId = imageId,
                            token = token
                        )
                    }
                }
            }?.awaitAll()

            // This runs only after awaitAll, so every download has finished before the wrappers
            // resolve their files.
            tempWrappers.addAll(
                newsItem?.let { news ->
                    ImageFileWrapper.fromFileNames(news.images) { fileName ->
                        filesRepository.fileByName(fileName)
                    }
                } ?: listOf()
            )

            setState(
                oldState.copy(
                    isLoading = false,
                    item = newsItem,
                    imageFilesWrappers = tempWrappers
                )
            )
        }
    }
}
