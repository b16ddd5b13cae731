/*
 * Loads a list of PDD items from a bundled JSON asset into MVI state, and turns item selections
 * into one-shot effects. Construction sends a Loading event. The reducer then reads and parses the
 * asset on the IO dispatcher, setting isLoading to true and then to false along with the parsed
 * list. Selecting an item emits an OnPDD effect carrying the same id and leaves the state
 * unchanged.
 */
package com.selnebex.cpv.presentation.screen.pddlist

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.pdd.PddItem
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PddListViewModel(
    private val context: Context,
    private val moshi: Moshi,
) : MviViewModel<PddListViewModel.State, PddListViewModel.Event, PddListViewModel.Effect>() {

    data class State(
        val isLoading: Boolean,
        val items: List<PddItem>? = null,
    ) : UiState {
        companion object {
            /**
             * Starts with isLoading true and items null, which is the state before the asset has
             * been read.
             */
            fun initial() = State(isLoading = true)
        }
    }

    sealed class Event : UiEvent {
        object Loading : Event()
        data class OnPDD(val id: Int) : Event()
    }

    sealed class Effect : UiEffect {
        data class OnPDD(val id: Int) : Effect()
    }

    override val reducer: MviReducer<State, Event, Effect> = Reducer()
    /**
     * Loading is sent exactly once, here, when the view model is constructed.
     */
    init { sendEvent(Event.Loading) }

    fun onPDD(id: Int) { sendEvent(Event.OnPDD(id)) }

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                is Event.Loading -> onLoading(oldState)
                is Event.OnPDD -> onPDD(event.id)
            }
        }

        private fun onLoading(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            // Load asset off main
            setState(oldState.copy(isLoading = true))

            val json = loadJsonFromAsset()
            val parsed: List<PddItem>? = json?.let {
                val type = Types.newParameterizedType(List::class.java, PddItem::class.java)
                val adapter = moshi.adapter<List<PddItem>>(type)
                adapter.fromJson(it)
            }

            // Both setState calls copy the state captured when the event arrived, not the latest
            // state; items is null whenever loadJsonFromAsset returns null.
            setState(oldState.copy(isLoading = false, items = parsed))
        }

        private fun onPDD(id: Int) {
            sendEffect(Effect.OnPDD(id))
        }

        private suspend fun loadJsonFromAsset(): String? = withContext(Dispatchers.IO) {
            try {
                context.assets.open("PDD.json").use {
                    // The buffer is sized from available() and filled with a single read call.
                    val bytes = ByteArray(it.available())
                    it.read(bytes)
                    bytes.toString(Charsets.UTF_8)
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
