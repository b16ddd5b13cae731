/*
 * Exposes a paged list of partners and turns screen events into state changes and one-off effects
 * through an MVI reducer. The Pager reads pages from the local partner table, while
 * PartnersListMediator fills that table from the remote side. Each page is mapped into list items
 * whose images are looked up through filesRepository. Tapping an item loads that partner on the IO
 * dispatcher and sends it out as an effect.
 */
package com.selnebex.cpv.presentation.screen.partners

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map

import com.selnebex.cpv.data.entity.partner.local.Partner
import com.selnebex.cpv.data.source.BaseItemType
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PartnersViewModel(
    private val db: WheelDatabase,
    private val userRepository: RealUserRepository,
    internal val baseRepository: BaseRepository,
    internal val filesRepository: FilesRepository,
) : MviViewModel<
        PartnersViewModel.State,
        PartnersViewModel.Event,
        PartnersViewModel.Effect,
        >() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    /**
     * Pages hold 15 rows, and cachedIn keeps the mapped pages alive within viewModelScope, so
     * later collectors reuse them instead of paging again.
     */
    val partners = Pager(
        config = PagingConfig(pageSize = 15),
        remoteMediator = PartnersListMediator(db, baseRepository, userRepository),
        pagingSourceFactory = {
            sendEvent(Event.Loading)
            db.partnerDao().getPagingSourcePartners().also {
                // This event is sent once the paging source object exists, before any page has
                // been read from it.
                sendEvent(Event.LoadingFinished)
            }
        },
    ).flow
        .map { pagingData ->
            pagingData.map {
                // listOfNotNull gives an empty list when imageId is null, so items without an
                // image are never looked up by file name.
                it.toBaseListItem(listOfNotNull(it.imageId)) { fileName ->
                    filesRepository.fileByName(fileName)
                }
            }
        }
        .cachedIn(viewModelScope)

    data class State(
        val isLoading: Boolean,
        val items: List<BaseListItem>? = null,
    ) : UiState {

        companion object {
            /**
             * The screen starts in the loading state and stays there until a LoadingFinished event
             * is reduced.
             */
            fun initial() = State(isLoading = true)
        }
    }

    sealed class Event : UiEvent {
        object Loading : Event()
        object LoadingFinished : Event()
        object NavigateUp : Event()
        data class OnPartnersItem(val id: Long) : Event()
    }

    sealed class Effect : UiEffect {
        object NavigateUp : Effect()
        data class OnPartnersItem(val item: Partner?) : Effect()
    }

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {

        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)

            when (event) {
                is Event.NavigateUp -> {
                    sendEffect(Effect.NavigateUp)
                }

                is Event.OnPartnersItem -> {
                    onPartnersItem(oldState, event.id)
                }

                is Event.Loading -> {
                    setState(oldState.copy(isLoading = true))
                }

                is Event.LoadingFinished -> {
                    viewModelScope.launch {
                        delay(300)
                        // The state is cleared 300 ms after the event, and it is copied from the
                        // oldState captured when the event arrived.
                        setState(oldState.copy(isLoading = false))
                    }
                }
            }
        }

        /**
         * The cast lets a null result through, so the effect carries null when no item is found.
         */
        private fun onPartnersItem(oldState: State, id: Long) = viewModelScope.launch(Dispatchers.IO) {
            val item = baseRepository
                .itemById(BaseItemType.PARTNERS, id) as Partner?

            sendEffect(Effect.OnPartnersItem(item))
        }
    }
}
