/*
 * Turns a per-item content-type function into an index-based one by looking up each index in
 * items.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news

import com.selnebex.cpv.redesigned.presentation.screens.news.items.NewsItems

internal class NewsListItemContentType(
    private val contentType: (NewsItems) -> Any?,
    private val items: List<NewsItems>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
