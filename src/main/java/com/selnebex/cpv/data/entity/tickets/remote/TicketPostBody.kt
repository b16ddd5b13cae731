package com.selnebex.cpv.data.entity.tickets.remote

/**
 * Body of POST api/exams: type is "TICKET" or "TOPIC", id the ticket's or topic's id.
 */
data class TicketPostBody(val type: String, val id: Long)
