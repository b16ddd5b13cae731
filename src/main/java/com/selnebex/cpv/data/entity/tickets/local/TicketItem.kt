/*
 * One ticket: its id and its list of questions, which may be null.
 */
package com.selnebex.cpv.data.entity.tickets.local

data class TicketItem(
    val id: Long,
    val items: List<QuestionItem>?,
)
