/*
 * Forwards every event it is invoked with to the view model's setEvent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

internal class NewsEventSink(
    private val viewModel: NewsViewModel,
) : (NewsContract.Event) -> Unit {
    override fun invoke(event: NewsContract.Event) {
        viewModel.setEvent(event)
    }
}
