/*
 * Draws the news section as one full-width lazy-list item from an already loaded news state,
 * handing the list and the navigation callback to NewsList.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NewsItem

internal class MainContentNews(
    private val newsItems: LoadingState<List<NewsItem>>,
    private val onNavigateToNews: () -> Unit,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The cast throws unless the state is Success, so add this item only after news has
        // loaded. The list's type argument is not checked at runtime.
        NewsList(
            modifier = Modifier.fillMaxWidth(),
            newsItems = (newsItems as LoadingState.Success<List<NewsItem>>).value,
            onNavigateToNews = onNavigateToNews,
        )
    }
}
