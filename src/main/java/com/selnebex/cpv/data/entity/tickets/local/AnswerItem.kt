/*
 * Holds answer state; isSelected and answerStatus are mutable, starting as unselected and
 * NOT_ANSWERED.
 */
package com.selnebex.cpv.data.entity.tickets.local

data class AnswerItem(
    val id: String?,
    val text: String?,
    val isRight: Boolean?,
    var isSelected: Boolean = false,
    var answerStatus: AnswerStatus = AnswerStatus.NOT_ANSWERED
)
