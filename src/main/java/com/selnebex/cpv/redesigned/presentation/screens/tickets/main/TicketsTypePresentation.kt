/*
 * Pairs each ticket-list mode with the domain ticket type it stands for and its title string
 * resource.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main

import androidx.annotation.StringRes
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.Exams

enum class TicketsTypePresentation(val ticketType: Exams.TicketType, @StringRes val titleId: Int) {
    AllTopics(Exams.TicketType.Ticket, R.string.tickets_screen_tickets_type_all_topics_title),
    /**
     * ByCategory maps to Topic, and AllTopics maps to Ticket.
     */
    ByCategory(Exams.TicketType.Topic, R.string.tickets_screen_tickets_type_by_category_title)
}
