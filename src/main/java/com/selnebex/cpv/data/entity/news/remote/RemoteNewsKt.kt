/*
 * Maps one remote news row to the local News entity field by field, turning null images into an
 * empty list.
 */
@file:JvmName("RemoteNewsKt")

package com.selnebex.cpv.data.entity.news.remote

import com.selnebex.cpv.data.entity.news.local.News

fun RemoteNews.RemoteNews.toLocal(): News {
    return News(
        id = id,
        title = title,
        description = description,
        updatedAt = updatedAt,
        createdAt = createdAt,
        images = images ?: emptyList()
    )
}
