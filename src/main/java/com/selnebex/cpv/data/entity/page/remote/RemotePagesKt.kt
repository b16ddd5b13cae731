/*
 * Copies a server page into the Room Page entity field for field; JvmName keeps the Java class
 * RemotePagesKt rather than RemotePagesKtKt.
 */
@file:JvmName("RemotePagesKt")

package com.selnebex.cpv.data.entity.page.remote

import com.selnebex.cpv.data.entity.page.local.Page

fun RemotePages.RemotePage.toLocal(): Page {
    return Page(
        id = id,
        title = title,
        value = value,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
}
