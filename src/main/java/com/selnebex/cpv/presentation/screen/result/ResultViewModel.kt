/*
 * Turns a JSON list of answered ticket results into a score screen. The constructor passes the raw
 * JSON and the ticket flag to the reducer as a Loading event. The reducer parses the list on the
 * IO dispatcher and submits it with the user's token. It then records the ticket or topic as
 * completed, or as completed correctly, and replaces the state with the score, ticket name and
 * time. A later submitTry call only emits the OnTicketsList effect.
 */
package com.selnebex.cpv.presentation.screen.result

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.data.entity.tickets.local.TicketResult
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.tickets.TicketsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultViewModel(
    result: String?,
    isTicket: Boolean?,
    private val moshi: Moshi,
    private val ticketsRepository: TicketsRepository,
    private val userRepository: RealUserRepository
) : MviViewModel<ResultViewModel.State, ResultViewModel.Event, ResultViewModel.Effect>() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        // Loading is sent during construction, so parsing and submission start as soon as the view
        // model exists, while State.initial() already reports isLoading.
        sendEvent(Event.Loading(result, isTicket))
    }

    fun submitTry() {
        sendEvent(Event.SubmitTry)
    }

    data class State(
        val isLoading: Boolean,
        val correctAnswers: Int? = null,
        val allAnswers: Int? = null,
        val time: Long? = null,
        val ticketName: String? = null,
    ) : UiState {
        companion object {
            fun initial() = State(isLoading = true)
        }
    }

    sealed class Event : UiEvent {
        object SubmitTry : Event()
        data class Loading(val result: String?, val isTicket: Boolean?) : Event()
    }

    sealed class Effect : UiEffect {
        object OnTicketsList : Effect()
    }

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {

        override fun reduce(oldState: State, event: Event) {
            super.reduce(oldState, event)
            when (event) {
                is Event.Loading -> onLoading(oldState, event.result, event.isTicket)
                Event.SubmitTry -> submitTry()
            }
        }

        private fun submitTry() = viewModelScope.launch(Dispatchers.IO) {
            sendEffect(Effect.OnTicketsList)
        }

        private fun onLoading(
            oldState: State,
            resultJson: String?,
            isTicket: Boolean?
        ) = viewModelScope.launch(Dispatchers.IO) {
            setState(oldState.copy(isLoading = true))
            // checkNotNull throws IllegalStateException when the JSON argument is null or Moshi
            // returns null for a literal null payload. Malformed JSON makes fromJson throw
            // instead.
            val result = checkNotNull(resultJson?.let {
                val listType = Types.newParameterizedType(List::class.java, TicketResult::class.java)
                val adapter = moshi.adapter<List<TicketResult>>(listType)
                adapter.fromJson(it)
            })
            // An answer counts only when one was selected and it is marked right, so unanswered
            // questions count as wrong.
            val correct = result.count {
                it.selectedAnswer?.isRight == true
            }
            val token = userRepository.getToken()
            ticketsRepository.submitTicket(token, result)
            // A null isTicket takes the topic branch, the same as false.
            if (isTicket == true) {
                // For example, 18 right out of 20 marks the ticket completed, and 20 out of 20
                // marks it completed correctly. The id comes from the first result, so an empty
                // list throws NoSuchElementException here.
                if (correct < result.size) ticketsRepository.setTicketCompleted(result.first().ticketId)
                else ticketsRepository.setTicketCompletedCorrect(result.first().ticketId)
            } else {
                if (correct < result.size) ticketsRepository.setTopicCompleted(result.first().ticketId)
                else ticketsRepository.setTopicCompletedCorrect(result.first().ticketId)
            }
            // Builds a new State instead of copying the old one, and reads the ticket name and
            // time from the first result only.
            setState(
                State(
                    isLoading = false,
                    correctAnswers = correct,
                    allAnswers = result.size,
                    ticketName = result.first().name,
                    time = result.first().time
                )
            )
        }

    }

}
