/*
 * Holds one ticket's display data: id, title, resolved and total question counts, and its
 * SolutionStatus.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items

data class TicketItem(
    val id: Long,
    val title: String,
    val questionsResolved: Int,
    val questionsTotal: Int,
    val solutionStatus: SolutionStatus
)
