/*
 * Lists the two entries of the messages screen, News and Notifications. Each entry pairs a title
 * string, a body string and a drawable, referenced by Android resource IDs.
 */
package com.selnebex.cpv.redesigned.presentation.screens.messages.items

import com.selnebex.cpv.R

enum class MessagesTypes(val titleId: Int, val textId: Int, val imageId: Int) {
    News(
        titleId = R.string.messages_screen_news_title,
        textId = R.string.messages_screen_news_text,
        imageId = R.drawable.messages_news
    ),
    Notifications(
        titleId = R.string.messages_screen_notifications_title,
        textId = R.string.messages_screen_notifications_text,
        imageId = R.drawable.messages_notifications
    ),
}
