/*
 * Defines the MVI contract for the tickets main screen: a single immutable State with three
 * separately loading sections, the user Events the screen emits, and the one-time Effects it
 * reacts to. TryOpenTicketEvent carries the same three fields as StartExamEffect, and
 * OpenAlertDialog is the other effect that opening can lead to.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main

import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.CategoryItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.MainTicketsDialogType
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.StatisticsItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.TicketItem

class TicketsContract {
    /**
     * Each section has its own LoadingState, so statistics, tickets and categories can each be
     * loading, failed or ready on their own.
     */
    data class State(
        val statisticsState: LoadingState<StatisticsItem>,
        val ticketItem: LoadingState<List<TicketItem>>,
        val categoriesItems: LoadingState<List<CategoryItem>>
    ) : UiState

    sealed class Event : UiEvent {
        data object RefreshTopics : Event()
        data object RefreshCategories : Event()

        /**
         * Field order here is id, ticketType, ticketName, but StartExamEffect uses id, ticketName,
         * ticketType, so use named arguments when passing values across.
         */
        data class TryOpenTicketEvent(
            val id: Long,
            val ticketType: Exams.TicketType,
            val ticketName: String
        ) : Event()

        data object OpenRandomTopicTicketEvent : Event()
        data object OpenRandomCategoryTicketEvent : Event()
        data object OpenMarathon : Event()
    }

    sealed class Effect : UiEffect {
        data object StartMarathon : Effect()

        data class OpenAlertDialog(val dialogType: MainTicketsDialogType) : Effect()

        data class StartExamEffect(
            val id: Long,
            val ticketName: String,
            val ticketType: Exams.TicketType
        ) : Effect()
    }
}
