/*
 * Gives every question chip in a lazy list the same content type, "question chip", so the list may
 * reuse any chip's composition for another chip.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

internal class QuestionChipsContentType(
    private val items: List<QuestionItem>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        val item = items[index]
        return "question chip"
    }
}
