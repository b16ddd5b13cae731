/*
 * One recorded answer, with the elapsed time and optional ticket and exam ids.
 */
package com.selnebex.cpv.data.entity.tickets.local

data class TicketResult(
    val id: Long,
    val name: String?,
    val time: Long,
    val ticketId: Long?,
    val examId: Long?,
    val selectedAnswer: AnswerResult?
)
