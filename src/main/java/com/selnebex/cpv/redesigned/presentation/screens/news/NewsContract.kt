/*
 * Declares the news screen's MVI contract. The state wraps the news list in a LoadingState, and
 * each event targets a single item by its Long newsId.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.screens.news.items.NewsItems

class NewsContract {
    data class State(
        val newsItems: LoadingState<List<NewsItems>>,
    ) : UiState

    sealed class Event : UiEvent {
        data class OnExpandEvent(val newsId: Long) : Event()
        /**
         * imageIndex is a position within one item's images, and newsId scopes the change to that
         * item.
         */
        data class OnImageIndexChangedEvent(val newsId: Long, val imageIndex: Int) : Event()
    }

    sealed class Effect : UiEffect
}
