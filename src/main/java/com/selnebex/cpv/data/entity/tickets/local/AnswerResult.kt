/*
 * Records an answer's id, correctness and selection, with every field nullable.
 */
package com.selnebex.cpv.data.entity.tickets.local

data class AnswerResult(
    val id: String?,
    val isRight: Boolean?,
    val isSelected: Boolean?
)
