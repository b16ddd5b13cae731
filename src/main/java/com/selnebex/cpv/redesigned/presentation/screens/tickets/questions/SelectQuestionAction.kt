/*
 * Binds a question index to the selection callback, so a no-argument click reports that index.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

internal class SelectQuestionAction(
    private val onSelectQuestion: (Int) -> Unit,
    private val index: Int,
) : Function0<Unit> {

    override fun invoke() {
        onSelectQuestion(index)
    }
}
