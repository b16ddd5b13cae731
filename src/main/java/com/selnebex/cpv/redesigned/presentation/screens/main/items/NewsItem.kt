/*
 * Pairs a news entry's title with its date, stored as text.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main.items

data class NewsItem(
    val title: String,
    val date: String,
)
