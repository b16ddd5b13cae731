/*
 * Renders one lazy-list row by its index. Date entries become centered headers, and news entries
 * become cards whose expand callback is bound to that news id.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.selnebex.cpv.redesigned.presentation.screens.news.items.NewsItems
import com.selnebex.cpv.redesigned.presentation.theme.Blue50

internal class NewsListItemContent(
    private val items: List<NewsItems>,
    private val onImageSelected: (newsId: Long, imageIndex: Int) -> Unit,
    private val onExpand: (newsId: Long) -> Unit,
) {
    /**
     * As an extension of LazyItemScope, this can only be called inside a lazy list item block.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index is read straight from items, so it must be within the list's bounds or the
        // lookup throws.
        when (val item = items[index]) {
            is NewsItems.DateItem -> {
                Text(
                    text = item.date,
                    color = Blue50,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle2,
                )
            }
            is NewsItems.NewsItem -> {
                // onImageSelected is passed through unchanged, while onExpand is wrapped so the
                // card does not need to know its own id.
                NewsCard(
                    news = item,
                    onImageSelected = onImageSelected,
                    onExpand = { onExpand(item.id) },
                )
            }
        }
    }
}
