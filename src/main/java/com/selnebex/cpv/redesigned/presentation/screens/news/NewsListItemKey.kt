/*
 * Turns a per-item key function into an index-based one, and each index must be within the range
 * of items.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import com.selnebex.cpv.redesigned.presentation.screens.news.items.NewsItems

internal class NewsListItemKey(
    private val key: (NewsItems) -> Any,
    private val items: List<NewsItems>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
