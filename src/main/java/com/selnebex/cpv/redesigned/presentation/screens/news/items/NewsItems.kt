/*
 * Models news-list rows, date headers and posts, each exposing a string key.
 */
package com.selnebex.cpv.redesigned.presentation.screens.news.items

import java.util.UUID

sealed class NewsItems(val key: String) {
    /**
     * Each instance gets a fresh random key; equals still compares only date.
     */
    data class DateItem(val date: String) : NewsItems(UUID.randomUUID().toString())

    data class NewsItem(
        val id: Long,
        val title: String,
        val text: String,
        val date: String,
        val time: String,
        val isCollapsed: Boolean,
        val imageUrls: List<String>,
        val selectedImageIndex: Int?,
    ) : NewsItems(id.toString())
}
