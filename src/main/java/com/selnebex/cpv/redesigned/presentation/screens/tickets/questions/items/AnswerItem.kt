/*
 * Holds one answer option for a question, with its position, text and optional hint.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items

data class AnswerItem(
    val id: String,
    val index: Int,
    val text: String,
    val hint: String?,
)
