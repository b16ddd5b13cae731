/*
 * Adapts the view model into a plain event callback by forwarding each event to setEvent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

class QuestionsEventDispatcher(
    private val viewModel: QuestionsViewModel,
) : (QuestionsContract.Event) -> Unit {
    override fun invoke(event: QuestionsContract.Event) = viewModel.setEvent(event)
}
