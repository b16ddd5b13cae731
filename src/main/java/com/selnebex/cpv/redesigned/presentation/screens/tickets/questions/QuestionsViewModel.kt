/*
 * Runs one exam-question screen. It starts or restores an exam through use cases, turns it into a
 * list of QuestionItem in the MVI state, and reacts to events for choosing tabs, choosing and
 * applying answers, and resuming or restarting a marathon. Loading flows from load through
 * setupQuestions, startExams and updateQuestionItems, and only after that is the label picked: no
 * label in read mode, answered/total progress for a marathon, and otherwise a 20-minute countdown.
 * Finishing sends the collected answers to FinishExamUseCase and emits an effect that opens the
 * results screen. examsCache, currentTimeMilliSec and the timer are shared between these paths.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.core.di.IOCoroutineScope
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.core.extensions.notNegative
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.domain.source.entity.ExamsResults
import com.selnebex.cpv.redesigned.domain.usecases.FinishExamUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideMarathonProgressUseCase
import com.selnebex.cpv.redesigned.domain.usecases.StartExamsUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.Base64Utils
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.ExamResultType
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.TicketsFlow
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.AnswerItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionsLabelType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * externalScope is used only for the progress report, so that launch is not tied to viewModelScope
 * and is not cancelled when viewModelScope is cancelled.
 */
@HiltViewModel
class QuestionsViewModel @Inject constructor(
    private val startExamsUseCase: StartExamsUseCase,
    private val finishExamUseCase: FinishExamUseCase,
    private val provideMarathonProgressUseCase: ProvideMarathonProgressUseCase,
    private val savedStateHandle: SavedStateHandle,
    @param:IOCoroutineScope private val externalScope: CoroutineScope,
) : BaseMVIViewModel<QuestionsContract.State, QuestionsContract.Event, QuestionsContract.Effect>() {

    companion object {
        /**
         * 20 minutes is 1,200,000 ms; this is both the countdown length and the base from which
         * time spent is computed.
         */
        private val TIMER_TOTAL_MILLI_SEC = 20.minutes.inWholeMilliseconds
        /**
         * 1 s is 1000 ms, so the label is rewritten about once a second.
         */
        private val TIMER_INTERVAL = 1.seconds.inWholeMilliseconds
    }

    /**
     * The route is decoded from the saved state; the type map tells the decoder how to read the
     * nullable ExamResultsParams argument through ExamResultType.
     */
    private val params by lazy {
        savedStateHandle.toRoute<TicketsFlow.Questions>(
            mapOf(
                typeOf<ExamResultsParams?>() to ExamResultType,
            )
        )
    }

    /**
     * Remaining countdown time, updated on each tick; it starts at the full length, so time spent
     * reads 0 until the first tick and stays 0 for a screen without a timer.
     */
    private var currentTimeMilliSec = TIMER_TOTAL_MILLI_SEC

    /**
     * Read during construction, which forces the lazy route decode at that point.
     */
    private val isMarathon = params.ticketType == Exams.TicketType.Marathon

    /**
     * Holds the exam last returned by either use case; its id is required to build finish params,
     * so while it is null nothing is sent to FinishExamUseCase.
     */
    private var examsCache: Exams? = null

    /**
     * Holds the pending delayed hide, so each new error message can cancel the previous delay.
     */
    private var hideErrorMessageJob: Job? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * Declared after the properties above, so params, isMarathon and the caches are already set
     * when load runs.
     */
    init {
        load()
    }

    /**
     * The screen opens on the first tab with questions still loading; read mode comes from the
     * route.
     */
    override fun createInitialState(): QuestionsContract.State = QuestionsContract.State(
        labelType = QuestionsLabelType.None,
        questionItems = LoadingState.Loading,
        selectedQuestionIndex = 0,
        isReadMode = params.isReadMode,
    )

    override fun handleEvents(event: QuestionsContract.Event) {
        when (event) {
            QuestionsContract.Event.Refresh -> load()
            is QuestionsContract.Event.SelectQuestionEvent -> onSelectQuestion(event.questionIndex)
            is QuestionsContract.Event.SelectAnswerEvent -> onSelectAnswer(event.answerId)
            QuestionsContract.Event.ApplyAnswerEvent -> onApplyAnswer()
            QuestionsContract.Event.ContinueMarathon -> onContinueMarathon()
            QuestionsContract.Event.RestartMarathon -> onRestartMarathon()
            QuestionsContract.Event.ReportMarathonProgress -> onReportMarathonProgress()
        }
    }

    /**
     * Select question tab
     */
    private fun onSelectQuestion(questionIndex: Int) {
        // Only the selected tab changes; answers, the label and the timer are untouched.
        setState { copy(selectedQuestionIndex = questionIndex) }
    }

    /**
     * Select answer for current question in questionItems
     */
    private fun onSelectAnswer(answerId: String) {
        // mapSuccess rewrites the list held in the loaded state. Only the item at the selected
        // index gets the new answer. Items already marked answered can still change their
        // selection, and picking an answer clears any error message currently shown.
        viewModelScope.launch {
            val questionItems = currentState.questionItems.mapSuccess { items ->
                items.mapIndexed { index, item ->
                    if (currentState.selectedQuestionIndex == index) {
                        hideApplyAnswerErrorMessage()
                        item.copy(selectedAnswerId = answerId)
                    } else {
                        item
                    }
                }
            }

            setState {
                copy(
                    questionItems = questionItems,
                )
            }
        }
    }

    /**
     * 1. Apply current question's answer and set question as completed
     * 2. Update marathon progress (show progress in top bar)
     * 3. When all questions are completed - finish exam
     */
    private fun onApplyAnswer() = viewModelScope.launch {
        // An item with no selected answer stays as it is and triggers the error message; an item
        // with an answer is marked answered.
        val items = currentState.questionItems.mapSuccess { items ->
            items.mapIndexed { index, item ->
                if (currentState.selectedQuestionIndex == index) {
                    if (item.selectedAnswerId == null) {
                        showApplyAnswerErrorMessage()
                        item
                    } else {
                        item.copy(isAnswered = true)
                    }
                } else {
                    item
                }
            }
        }
        // The state is written first so that updateMarathonProgress counts the item just applied,
        // for example moving from 6/20 to 7/20.
        setState { copy(questionItems = items) }
        updateMarathonProgress()

        // The exam finishes once every item is answered. A loaded but empty list also passes the
        // all check and finishes at once.
        items.getSuccessOrNull()?.let {
            if (it.all(QuestionItem::isAnswered)) {
                finishExam(it)
            }
        }
    }

    /**
     * Restore cached marathon progress and select the last answered question
     */
    private fun onContinueMarathon() {
        // Reuses the exam cached by load, so no new exam is started. The last answered item is
        // then selected, for example index 3 for answered flags [T, T, F, T, F]. When nothing is
        // answered, indexOfLast gives -1, which passes through notNegative before it is stored.
        viewModelScope.launch {
            setupQuestions(examsCache)

            // we need to get index of last answered question to navigate
            // if user has answered on all questions - then continue from last (it does not matter what user will do)
            currentState.questionItems.getSuccessOrNull()?.let { items ->
                val index = items.indexOfLast { it.isAnswered }
                setState { copy(selectedQuestionIndex = index.notNegative()) }
            }
        }
    }

    /**
     * Start a new set of marathon questions
     */
    private fun onRestartMarathon() {
        viewModelScope.launch {
            // Passing null discards the cached progress and makes startExams request a new
            // question set.
            setupQuestions(exams = null)
        }
    }

    private fun onReportMarathonProgress() {
        // Sends the current answers with isImmediately set to true. This happens only when the
        // questions are loaded and examsCache has an id; the result of the call is not read.
        externalScope.launch {
            val finishParams = currentState.questionItems.getSuccessOrNull()?.let {
                createFinishExamsParams(
                    questionItems = it,
                    isImmediately = true,
                )
            }
            if (finishParams != null) {
                finishExamUseCase(finishParams)
            }
        }
    }

    /**
     * If the message is shown again within 3 s, the earlier hide job is cancelled, so the hide
     * always comes 3 s after the latest show.
     */
    private fun showApplyAnswerErrorMessage() {
        setEffect { QuestionsContract.Effect.ShowApplyAnswerErrorMessage }

        hideErrorMessageJob?.cancel()
        hideErrorMessageJob = viewModelScope.launch {
            delay(3.seconds.inWholeMilliseconds)
            setEffect { QuestionsContract.Effect.HideApplyAnswerErrorMessage }
        }
    }

    /**
     * Cancels any pending delayed hide before hiding, so a hide job left over from earlier cannot
     * fire later.
     */
    private fun hideApplyAnswerErrorMessage() {
        hideErrorMessageJob?.cancel()
        hideErrorMessageJob = null

        setEffect { QuestionsContract.Effect.HideApplyAnswerErrorMessage }
    }

    /**
     * Main method here depending on ticket type we process different logic to setup questions
     */
    private fun load() {
        // In read mode, and for any non-marathon ticket, a new question set is always started. For
        // a marathon with saved, unfinished progress, the questions stay Loading and the dialog is
        // shown; setupQuestions then runs only through the ContinueMarathon or RestartMarathon
        // event.
        viewModelScope.launch {
            if (currentState.isReadMode.not()) {
                if (isMarathon) {
                    val exams =
                        provideMarathonProgressUseCase(NoParams).getOrNull().also { examsCache = it }
                    if (exams != null) {
                        if (exams.getHasProgress() && exams.isFinished().not()) {
                            // ask user to restore progress
                            setEffect { QuestionsContract.Effect.ShowMarathonHasProgressDialog }
                            return@launch
                        }
                    }
                }
            }
            // setup questions when:
            // 1) we have exams without unfinished progress
            // 2) we do not have exams
            setupQuestions(exams = null)
        }
    }

    /**
     * startExams must run first, because each label branch reads the loaded items. The branches
     * are checked in order, so read mode wins over marathon. The timer starts only when loading
     * succeeded, which means an Error state gets no label.
     */
    private suspend fun setupQuestions(exams: Exams?) {
        startExams(exams)
        when {
            currentState.isReadMode -> {
                setState { copy(labelType = QuestionsLabelType.None) }
            }

            isMarathon -> {
                updateMarathonProgress()
            }

            currentState.questionItems.isSuccess -> {
                startTimer()
            }
        }
    }

    /**
     * Set ticket and questions if ticket is available
     */
    private suspend fun startExams(exams: Exams?) {
        // if we received null exams object from function call we need to start new questions set
        examsCache = exams ?: startExamsUseCase(
            StartExamsUseCase.StartExamsParams(
                entityId = params.entityId,
                ticketType = params.ticketType,
            )
        ).getOrNull()

        // When neither a passed-in exam nor a newly started one is available, the list becomes
        // Error.
        examsCache?.let {
            updateQuestionItems(it)
        } ?: setState {
            copy(questionItems = LoadingState.Error)
        }
    }

    /**
     * 1. Set start data for each question item
     * 2. If the exam has no answer for a question, the selected answer is taken from the exam result params
     */
    private fun updateQuestionItems(exams: Exams) {
        // A question's answer comes from the exam's own answers first and falls back to the
        // results passed in the route.
        val questionsResults = params.examResultsParams?.questionsResults
        setState {
            // A question with no right answer is dropped. item.index keeps the original position,
            // so it can skip numbers: if questions 0, 1 and 2 are given and 1 has no right answer,
            // the items get index 0 and 2. An item that already has an answer starts out as
            // answered. A literal backslash-n sequence in the text is replaced by a space.
            copy(
                questionItems = LoadingState.Success(exams.questions
                    .mapIndexedNotNull { index, question ->
                        val answerId = exams.answers
                            .firstOrNull { it.questionId == question.id }?.answerId
                            ?: questionsResults
                                ?.firstOrNull { it.questionId == question.id }?.selectedAnswerId
                        QuestionItem(
                            id = question.id,
                            index = index,
                            question = question.name.orEmpty().replace("\\n", " "),
                            correctAnswerId = question.answers.firstOrNull { it.isRight }?.id
                                ?: return@mapIndexedNotNull null,
                            selectedAnswerId = answerId,
                            image = Base64Utils.tryConvertStringToBitmap(question.image),
                            imageLink = question.imageId?.let { Constants.ApiUrl.downloadFileUrl(it) },
                            answerItems = createAnswerItems(question.answers, question.text),
                            isAnswered = answerId != null,
                        )
                    })
            )
        }
    }

    /**
     * Only the right answer gets the question's hint text, and only when that text is not null.
     */
    private fun createAnswerItems(
        list: List<Exams.Question.Answer>,
        questionHint: String?,
    ): List<AnswerItem> {
        return list.mapIndexed { index, item ->
            AnswerItem(
                id = item.id,
                index = index,
                text = item.text.replace("\\n", " "),
                hint = if (item.isRight && questionHint != null) {
                    questionHint.replace("\\n", " ")
                } else {
                    null
                },
            )
        }
    }

    /**
     * This does nothing outside a marathon. For example, 20 loaded items with 7 answered produce
     * Progress(7, 20). If the list is not loaded, the current label is left as it is.
     */
    private fun updateMarathonProgress() {
        if (isMarathon.not()) return

        val progress = currentState.questionItems.getSuccessOrNull()?.let {
            QuestionsLabelType.Progress(
                answeredQuestions = it.count(QuestionItem::isAnswered),
                totalQuestions = it.size,
            )
        }

        if (progress != null) {
            setState { copy(labelType = progress) }
        }
    }

    private fun startTimer() {
        // The label shows 20:00 before the first tick arrives.
        setState { copy(labelType = QuestionsLabelType.Timer(millisecondsToStringFormat(TIMER_TOTAL_MILLI_SEC))) }

        // The timer is stored so a new call replaces the previous countdown and clearing the view
        // model stops it; the labelType check in onTick stops the label from being overwritten.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(TIMER_TOTAL_MILLI_SEC, TIMER_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                if (currentState.labelType !is QuestionsLabelType.Timer) return

                val time = millisecondsToStringFormat(millisUntilFinished)
                setState { copy(labelType = QuestionsLabelType.Timer(time)) }
                // The remaining time is kept for finish params and the results time; it is updated
                // only while the Timer label is showing.
                currentTimeMilliSec = millisUntilFinished
            }

            override fun onFinish() {
                // When time runs out, the exam finishes with whatever is loaded, or with an empty
                // list if nothing is. Unanswered items are still included.
                viewModelScope.launch {
                    val questionItems = currentState.questionItems.getSuccessOrNull().orEmpty()
                    finishExam(questionItems)
                }
            }
        }.start()
    }

    override fun onCleared() {
        // Stops the countdown so that onTick and onFinish do not run after the view model is
        // cleared.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    /**
     * The finish call is skipped when no params can be built, and its result is not checked. The
     * results effect is emitted in every case.
     */
    private suspend fun finishExam(questionItems: List<QuestionItem>) {
        createFinishExamsParams(
            questionItems = questionItems,
            isImmediately = false,
        )?.let { params ->
            finishExamUseCase(params)
        }

        setEffect {
            QuestionsContract.Effect.OpenExamResultEffect(
                examResultsParams = createExamResultParams(questionItems)
            )
        }
    }

    private fun createFinishExamsParams(
        questionItems: List<QuestionItem>,
        isImmediately: Boolean,
    ): FinishExamUseCase.FinishExamsParams? {
        // Without a cached exam id, there is nothing to finish.
        val examId = examsCache?.id ?: return null

        // Any item with a selected answer is included, even one that was selected but never
        // applied. Items with no selection are left out.
        val questionResults = questionItems.mapNotNull { item ->
            item.selectedAnswerId?.let {
                ExamsResults.AnswerResult(
                    questionId = item.id,
                    selectedAnswerId = it,
                )
            }
        }

        val time = if (isMarathon) {
            // For marathon we do not show time spent in result, so just assign any value
            0L
        } else {
            (TIMER_TOTAL_MILLI_SEC - currentTimeMilliSec).milliseconds.inWholeSeconds
        }

        val examResults = ExamsResults(
            questions = questionResults,
            timeSpent = time,
        )

        return FinishExamUseCase.FinishExamsParams(
            isImmediately = isImmediately,
            examsResults = examResults,
            examsId = examId,
        )
    }

    /**
     * Every item is listed, with a null selection where no answer was chosen. The elapsed time is
     * formatted for every ticket except a marathon, where it is null.
     */
    private fun createExamResultParams(questionItems: List<QuestionItem>) = ExamResultsParams(
        entityId = params.entityId,
        ticketType = params.ticketType,
        time = if (params.ticketType != Exams.TicketType.Marathon) {
            millisecondsToStringFormat(TIMER_TOTAL_MILLI_SEC - currentTimeMilliSec)
        } else null,
        questionsResults = questionItems.map { item ->
            ExamResultsParams.QuestionResult(
                questionId = item.id,
                selectedAnswerId = item.selectedAnswerId,
                correctAnswerId = item.correctAnswerId,
            )
        }
    )

    /**
     * Splits the value into whole minutes and leftover seconds, each padded to two digits. For
     * example, 75,000 ms gives 1 min and 15 s, shown as "01:15", and 1,200,000 ms gives "20:00".
     * Leftover milliseconds are dropped.
     */
    private fun millisecondsToStringFormat(milliseconds: Long): String {
        val minutes = milliseconds.milliseconds.inWholeMinutes

        val seconds = milliseconds
            .milliseconds
            .minus(minutes.minutes)
            .inWholeSeconds

        val minutesString = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }

        val secondsString = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString()
        }

        return "$minutesString:$secondsString"
    }
}
