/*
 * Loads and holds the state of a tickets screen: overall progress, a list of topic categories and
 * a list of tickets, each tracked as its own LoadingState. The update method launches three
 * independent coroutines in viewModelScope, and each writes only its own State field through
 * setState, so the sections can finish in any order. User events read currentState and emit
 * one-shot effects through setEffect: start an exam, start a marathon, or show a confirmation
 * dialog first. The event handlers only see list items once the matching list is Success.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.domain.source.entity.StatisticsStatus
import com.selnebex.cpv.redesigned.domain.source.entity.StatisticsType
import com.selnebex.cpv.redesigned.domain.usecases.ProvideCategoriesUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTicketsByUserCategoryUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserOverallStatisticsUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ProvideUserStatisticsByTypeUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.CategoryItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.MainTicketsDialogType
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.SolutionStatus
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.StatisticsItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.TicketItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.selnebex.cpv.redesigned.domain.source.entity.OverallStatistics

@HiltViewModel
class TicketsViewModel @Inject constructor(
    private val provideTicketsByUserCategoryUseCase: ProvideTicketsByUserCategoryUseCase,
    private val provideCategoriesUseCase: ProvideCategoriesUseCase,
    private val provideUserOverallStatisticsUseCase: ProvideUserOverallStatisticsUseCase,
    private val provideUserStatisticsByTypeUseCase: ProvideUserStatisticsByTypeUseCase,
) : BaseMVIViewModel<TicketsContract.State, TicketsContract.Event, TicketsContract.Effect>() {

    /**
     * Starts the first load as soon as the view model is created, so the screen needs no event to
     * begin; until each coroutine finishes, its section keeps the Loading value from
     * createInitialState.
     */
    init {
        update()
    }

    /**
     * Public so the screen can reload everything; the three launches are not awaited or ordered.
     * This is the only path that reloads the overall statistics, since the refresh events reload
     * just one list each.
     */
    fun update() {
        updateStatistics()
        updateTickets()
        updateCategories()
    }

    /**
     * All three sections start as Loading, and each stays that way until its update coroutine sets
     * Success or Error.
     */
    override fun createInitialState(): TicketsContract.State {
        return TicketsContract.State(
            statisticsState = LoadingState.Loading,
            categoriesItems = LoadingState.Loading,
            ticketItem = LoadingState.Loading,
        )
    }

    /**
     * RefreshCategories relaunches updateCategories and RefreshTopics relaunches updateTickets;
     * neither touches statisticsState.
     */
    override fun handleEvents(event: TicketsContract.Event) {
        when(event) {
            is TicketsContract.Event.TryOpenTicketEvent -> onTryOpenTicket(
                id = event.id,
                ticketType = event.ticketType,
                ticketName = event.ticketName
            )
            is TicketsContract.Event.RefreshCategories -> updateCategories()
            is TicketsContract.Event.RefreshTopics -> updateTickets()
            is TicketsContract.Event.OpenRandomCategoryTicketEvent -> openRandomCategoryTicket()
            is TicketsContract.Event.OpenRandomTopicTicketEvent -> openRandomTopicTicket()
            is TicketsContract.Event.OpenMarathon -> onOpenMarathon()
        }
    }

    /**
     * Picks a random entry from the categories list and starts it as TicketType.Topic; if the list
     * is still Loading, is Error or is empty, randomOrNull yields null and no effect is emitted.
     */
    private fun openRandomCategoryTicket() {
        currentState.categoriesItems.getSuccessOrNull()?.randomOrNull()?.let {
            setEffect {
                TicketsContract.Effect.StartExamEffect(
                    id = it.id,
                    ticketName = it.title,
                    ticketType = Exams.TicketType.Topic,
                )
            }
        }
    }

    /**
     * Picks a random entry from the tickets list and starts it as TicketType.Ticket; it does
     * nothing unless that list is Success and non-empty.
     */
    private fun openRandomTopicTicket() {
        currentState.ticketItem.getSuccessOrNull()?.randomOrNull()?.let {
            setEffect {
                TicketsContract.Effect.StartExamEffect(
                    id = it.id,
                    ticketName = it.title,
                    ticketType = Exams.TicketType.Ticket,
                )
            }
        }
    }

    private fun onOpenMarathon() {
        setEffect {
            TicketsContract.Effect.StartMarathon
        }
    }

    private fun onTryOpenTicket(
        id: Long,
        ticketType: Exams.TicketType,
        ticketName: String
    ) {
        // Looks the id up in the tickets list first and only falls back to the categories list
        // when no ticket matches, so a ticket wins when both lists share an id. Example: id 5 is a
        // Failed ticket and a Passed category, so the status is Failed and no dialog is shown. If
        // neither list is loaded, the status is null.
        val solutionStatus = currentState.ticketItem.getSuccessOrNull()
            ?.firstOrNull { it.id == id } ?.solutionStatus
            ?: currentState.categoriesItems.getSuccessOrNull()
                ?.firstOrNull { it.id == id }
                ?.solutionStatus

        // Built once so that the direct start and the dialog's confirm callback emit the same
        // effect with the caller's id, type and name.
        val effect = TicketsContract.Effect.StartExamEffect(
            id = id,
            ticketType = ticketType,
            ticketName = ticketName
        )

        // An already passed ticket asks for confirmation before it is started again
        if (solutionStatus == SolutionStatus.Passed) {
            // The start effect is captured in confirmCallback and is emitted only if the dialog
            // calls it; dismissing without confirming starts nothing.
            setEffect {
                TicketsContract.Effect.OpenAlertDialog(
                    dialogType = MainTicketsDialogType.RetryConfirmationDialog(
                        confirmCallback = {
                            setEffect { effect }
                        }
                    )
                )
            }
        } else {
            // Any status other than Passed, including null when the item was not found, starts the
            // exam immediately.
            setEffect { effect }
        }
    }

    /**
     * Fetches the Topics statistics before the categories, one after the other in the same
     * coroutine. A failed statistics call becomes an empty list, so the categories still show,
     * with zero progress and Unknown status.
     */
    private fun updateCategories() {
        viewModelScope.launch {
            val statisticsTypes =
                provideUserStatisticsByTypeUseCase(StatisticsType.Topics).getOrNull()
                    ?: emptyList()
            val categories = provideCategoriesUseCase(NoParams).getOrNull()

            // Only a failed categories call sets Error, because missing statistics never hide the
            // list.
            if (categories != null) {
                // Each category is joined to the first statistics entry whose entityId equals its
                // id. Example: the category at index 2 with id 7 and an entry with 4 answers out
                // of 20 questions becomes number 3, 4 of 20 resolved, with the entry's status.
                // Without an entry it shows 0 resolved, questionsCount as the total, and Unknown.
                setState {
                    copy(
                        categoriesItems = LoadingState.Success(
                            value = categories.mapIndexed { index, category ->
                                statisticsTypes.firstOrNull { category.id == it.entityId }
                                    .let { typeStatistics ->
                                        CategoryItem(
                                            id = category.id,
                                            number = index + 1,
                                            title = category.name,
                                            questionsResolved = typeStatistics?.answers ?: 0,
                                            questionsTotal = typeStatistics?.questions
                                                ?: category.questionsCount,
                                            solutionStatus = typeStatistics.let { statistics ->
                                                if (statistics != null) {
                                                    // StatisticsStatus maps one to one onto
                                                    // SolutionStatus, so this when has to change
                                                    // whenever either enum gets a new value.
                                                    when (statistics.status) {
                                                        StatisticsStatus.Unknown -> SolutionStatus.Unknown
                                                        StatisticsStatus.Passed -> SolutionStatus.Passed
                                                        StatisticsStatus.Failed -> SolutionStatus.Failed
                                                    }
                                                } else {
                                                    SolutionStatus.Unknown
                                                }
                                            },
                                        )
                                    }
                            }
                        )
                    )
                }
            } else {
                setState {
                    copy(
                        categoriesItems = LoadingState.Error
                    )
                }
            }
        }
    }

    /**
     * Does the same as updateCategories, but with StatisticsType.Tickets and the tickets of the
     * user's category. It also gives no running number to the items.
     */
    private fun updateTickets() {
        viewModelScope.launch {
            val statisticsTypes =
                provideUserStatisticsByTypeUseCase(StatisticsType.Tickets).getOrNull()
                    ?: emptyList()
            val tickets = provideTicketsByUserCategoryUseCase(NoParams).getOrNull()

            // A null ticket list sets Error; an empty list is still Success with no items, so
            // openRandomTopicTicket then emits nothing.
            if (tickets != null) {
                // Each ticket takes its resolved count, total and status from the first Tickets
                // statistics entry with a matching entityId; without one it shows 0 resolved,
                // questionsCount as the total, and Unknown.
                setState {
                    copy(
                        ticketItem = LoadingState.Success(
                            value = tickets.map { ticket ->
                                statisticsTypes.firstOrNull { ticket.id == it.entityId }
                                    .let { typeStatistic ->
                                        TicketItem(
                                            id = ticket.id,
                                            title = ticket.name,
                                            questionsResolved = typeStatistic?.answers ?: 0,
                                            questionsTotal = typeStatistic?.questions
                                                ?: ticket.questionsCount,
                                            solutionStatus = typeStatistic.let { statistics ->
                                                if (statistics != null) {
                                                    when (statistics.status) {
                                                        StatisticsStatus.Unknown -> SolutionStatus.Unknown
                                                        StatisticsStatus.Passed -> SolutionStatus.Passed
                                                        StatisticsStatus.Failed -> SolutionStatus.Failed
                                                    }
                                                } else {
                                                    SolutionStatus.Unknown
                                                }
                                            }
                                        )
                                    }
                            }
                        )
                    )
                }
            } else {
                setState {
                    copy(
                        ticketItem = LoadingState.Error
                    )
                }
            }
        }
    }

    /**
     * Has no Loading-to-Error fallback beyond this single call: a null result from the use case
     * sets Error, and otherwise the result is turned into a StatisticsItem.
     */
    private fun updateStatistics() {
        viewModelScope.launch {
            val overallStatistics = provideUserOverallStatisticsUseCase(NoParams).getOrNull()
            setState {
                copy(
                    statisticsState = overallStatistics
                        ?.let { statistics ->
                            LoadingState.Success(createStatisticsItem(statistics))
                        } ?: LoadingState.Error
                )
            }
        }
    }

    /**
     * Copies the fields straight across, renaming questionCount to totalQuestions,
     * completedTickets to answeredTickets, ticketCount to totalTickets and topicCount to
     * totalTopics; no values are computed here.
     */
    private fun createStatisticsItem(statistics: OverallStatistics): StatisticsItem {
        return StatisticsItem(
            answeredQuestions = statistics.answeredQuestions,
            totalQuestions = statistics.questionCount,
            answeredTickets = statistics.completedTickets,
            totalTickets = statistics.ticketCount,
            completedTopics = statistics.completedTopics,
            totalTopics = statistics.topicCount
        )
    }
}
