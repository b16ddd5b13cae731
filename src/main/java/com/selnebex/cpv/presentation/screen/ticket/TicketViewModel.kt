/*
 * Runs a timed quiz screen for one ticket or topic. Construction sends a Loading event, and the
 * inner Reducer turns each event into a coroutine on the IO dispatcher that calls the repositories
 * and publishes a new State. The question list lives in currentQuestions, which onLoading and
 * checkAnswer replace and finishTry reads, while the countdown is kept in Compose state outside
 * State. When the timer finishes it sends TimeExpired, which marks the item completed and sets a
 * flag so that a later FinishTry only navigates up. Otherwise FinishTry emits the per-question
 * results as JSON once no question is left unanswered.
 */
package com.selnebex.cpv.presentation.screen.ticket

import android.os.CountDownTimer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.data.entity.tickets.local.AnswerItem
import com.selnebex.cpv.data.entity.tickets.local.AnswerStatus
import com.selnebex.cpv.data.entity.tickets.local.QuestionItem
import com.selnebex.cpv.data.entity.tickets.local.QuestionStatus
import com.selnebex.cpv.data.entity.tickets.local.toResult
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.questions.QuestionsRepository
import com.selnebex.cpv.data.source.tickets.TicketsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TicketViewModel(
    private val id: Long,
    private val isTicket: Boolean?,
    private val name: String?,
    private val userRepository: RealUserRepository,
    private val questionsRepository: QuestionsRepository,
    private val ticketsRepository: TicketsRepository,
    private val moshi: Moshi,
) : MviViewModel<TicketViewModel.State, TicketViewModel.Event, TicketViewModel.Effect>() {

    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    /**
     * Working copy of the questions with their answer statuses; it must hold the latest answers by
     * the time FinishTry is handled, because finishTry reads it rather than State.
     */
    private var currentQuestions: MutableList<QuestionItem> = mutableListOf()

    /**
     * Set only by timeExpired and never cleared, so after expiry every FinishTry sends NavigateUp.
     */
    private var isTimeExpired = false

    /**
     * Remaining milliseconds. Each start counts down from the current value, which is how pausing
     * and resuming keep the time left.
     */
    val time = mutableStateOf(Constants.Common.TimeForTicket)

    private val isPlaying = mutableStateOf(false)
    /**
     * Replaced on every start; only the latest instance is cancelled by pauseTimer and onCleared.
     */
    private var countDownTimer: CountDownTimer? = null

    init {
        sendEvent(Event.Loading(id, isTicket, name))
    }

    /**
     * A single entry point lets the screen toggle the timer, with isPlaying choosing which way to
     * go.
     */
    fun handleCountDownTimer() {
        if (isPlaying.value) {
            pauseTimer()
        } else {
            startTimer()
        }
    }

    private fun startTimer() {
        isPlaying.value = true
        // The timer ticks every second from the time left; paused at 90000 ms, resuming runs a 90
        // s countdown and writes each remaining value through onTick.
        countDownTimer = object : CountDownTimer(time.value, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                handleTimerValues(isPlaying = true, time = millisUntilFinished)
            }

            override fun onFinish() {
                // TimeExpired goes out first, then pauseTimer cancels the timer and leaves
                // time.value at the last ticked value.
                sendEvent(Event.TimeExpired)
                pauseTimer()
            }
        }.start()
    }

    private fun pauseTimer() {
        countDownTimer?.cancel()
        handleTimerValues(isPlaying = false, time = time.value)
    }

    override fun onCleared() {
        // Cancelling here stops ticks and onFinish from firing after the ViewModel is gone.
        countDownTimer?.cancel()
        super.onCleared()
    }

    private fun handleTimerValues(isPlaying: Boolean, time: Long) {
        this.isPlaying.value = isPlaying
        this.time.value = time
    }

    fun checkAnswer(questionItem: QuestionItem, answer: AnswerItem) {
        sendEvent(Event.CheckAnswer(questionItem, answer))
    }

    fun finishTry() {
        sendEvent(Event.FinishTry)
    }

    data class State(
        val examId: Long? = null,
        val ticketName: String? = null,
        val isLoading: Boolean = false,
        val questions: List<QuestionItem>? = null
    ) : UiState {
        companion object {
            fun initial() = State(
                isLoading = true
            )
        }
    }

    sealed class Event : UiEvent {
        data class Loading(val id: Long?, val isTicket: Boolean?, val name: String?) : Event()

        data class CheckAnswer(val questionItem: QuestionItem, val answer: AnswerItem) : Event()

        object TimeExpired : Event()

        object FinishTry : Event()
    }

    sealed class Effect : UiEffect {
        data class OnResult(val result: String?) : Effect()

        object TimeExpired : Effect()

        object TicketNotCompleted : Effect()

        object NavigateUp : Effect()
    }

    private inner class Reducer : MviReducer<State, Event, Effect>(State.initial()) {
        override fun reduce(oldState: State, event: Event) {
            // The base reduce runs before the event is dispatched to its handler.
            super.reduce(oldState, event)
            when (event) {
                Event.FinishTry -> finishTry(oldState)
                Event.TimeExpired -> timeExpired()
                is Event.Loading -> onLoading(oldState)
                is Event.CheckAnswer -> checkAnswer(oldState, event.questionItem, event.answer)
            }
        }

        /**
         * Uses the constructor's id, isTicket and name rather than the values carried by the
         * Loading event.
         */
        private fun onLoading(
            oldState: State
        ) = viewModelScope.launch(Dispatchers.IO) {
            setState(oldState.copy(isLoading = true))
            // A null isTicket takes the topic branch, the same as false.
            if (isTicket == true) {
                ticketsRepository.setTicketStarted(id)
            } else {
                ticketsRepository.setTopicStarted(id)
            }
            val userToken = userRepository.getToken()
            val response = questionsRepository.getQuestions(
                userToken,
                id,
                isTicket
            )
            // A response with null items gives an empty list, so a later FinishTry finds no
            // unanswered questions.
            currentQuestions = response.items?.toMutableList() ?: mutableListOf()
            // Built from the state captured at dispatch, not from the isLoading copy set above.
            val newState = oldState.copy(
                examId = response.id,
                ticketName = name,
                isLoading = false,
                questions = currentQuestions
            )
            // Resets the countdown for the new attempt without starting it.
            time.value = Constants.Common.TimeForTicket
            setState(newState)
        }

        private fun checkAnswer(
            oldState: State,
            questionItem: QuestionItem,
            answerItem: AnswerItem
        ) = viewModelScope.launch(Dispatchers.IO) {
            // The chosen answer is marked selected with a correct or wrong status, and every other
            // right answer is revealed. For example, choosing wrong B when A is right leaves B
            // selected as ANSWERED_WRONG and A as ANSWERED_CORRECT, while the remaining answers
            // keep their status.
            val answers = questionItem.answers?.map { answer ->
                if (answer == answerItem) {
                    answer.copy(
                        isSelected = true,
                        answerStatus = if (answer.isRight == true) {
                            AnswerStatus.ANSWERED_CORRECT
                        } else {
                            AnswerStatus.ANSWERED_WRONG
                        }
                    )
                } else {
                    if (answer.isRight == true) {
                        answer.copy(answerStatus = AnswerStatus.ANSWERED_CORRECT)
                    } else {
                        answer.copy(answerStatus = answer.answerStatus)
                    }
                }
            }
            // Writes the new answers onto the passed item, so the copy made below carries them.
            questionItem.answers = answers
            // Only the matching question gets a status, which is taken from whether the chosen
            // answer is right; every other question is copied unchanged.
            currentQuestions = currentQuestions.map { question ->
                if (question == questionItem) {
                    questionItem.copy(
                        questionStatus = if (answerItem.isRight == true) {
                            QuestionStatus.ANSWERED_CORRECT
                        } else {
                            QuestionStatus.ANSWERED_WRONG
                        }
                    )
                } else {
                    question.copy(questionStatus = question.questionStatus)
                }
            }.toMutableList()
            setState(
                oldState.copy(
                    questions = currentQuestions,
                )
            )
        }

        private fun timeExpired() = viewModelScope.launch(Dispatchers.IO) {
            isTimeExpired = true
            // As in onLoading, a null isTicket is treated as a topic.
            if (isTicket == true) {
                ticketsRepository.setTicketCompleted(id)
            } else {
                ticketsRepository.setTopicCompleted(id)
            }
            sendEffect(Effect.TimeExpired)
        }

        private fun finishTry(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            if (isTimeExpired) {
                return@launch sendEffect(Effect.NavigateUp)
            }
            // Any question still NOT_ANSWERED blocks the result and sends TicketNotCompleted
            // instead.
            val notAnsweredCount = currentQuestions.count {
                it.questionStatus == QuestionStatus.NOT_ANSWERED
            }
            if (notAnsweredCount > 0) {
                sendEffect(Effect.TicketNotCompleted)
            } else {
                // Each question becomes a result holding the exam id from State, this item's id,
                // the selected answer's result, the name and the time remaining.
                val ticketResults = currentQuestions.map { question ->
                    question.toResult(
                        oldState.examId,
                        id,
                        question
                            .answers
                            ?.filter { it.isSelected }
                            ?.first()
                            ?.toResult(),
                        name,
                        time.value
                    )
                }
                // Serialised through a raw List adapter, so element types come from their runtime
                // classes.
                val result = moshi
                    .adapter(List::class.java)
                    .toJson(ticketResults)
                // The screen receives the JSON string through OnResult.
                sendEffect(Effect.OnResult(result))
            }
        }
    }
}
