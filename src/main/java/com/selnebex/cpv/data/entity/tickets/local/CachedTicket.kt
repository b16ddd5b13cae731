/*
 * Ticket snapshot bundling an optional exam id, a time value and its question list.
 */
package com.selnebex.cpv.data.entity.tickets.local

data class CachedTicket(
    val examId: Long?,
    val time: Long,
    val ticket: List<QuestionItem>
)
