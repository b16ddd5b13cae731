/*
 * Holds one category's display data: id, number, title, resolved and total question counts, and
 * its SolutionStatus.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items

data class CategoryItem(
    val id: Long,
    val number: Int,
    val title: String,
    val questionsResolved: Int,
    val questionsTotal: Int,
    val solutionStatus: SolutionStatus
)
