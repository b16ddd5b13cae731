/*
 * Adapts a key function that takes an index and a question into the index-only key lookup a lazy
 * list expects, reading the question from items.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items.QuestionItem

internal class QuestionChipsItemKey(
    private val key: (index: Int, item: QuestionItem) -> Any,
    private val items: List<QuestionItem>,
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
