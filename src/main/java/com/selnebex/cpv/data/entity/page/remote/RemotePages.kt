/*
 * Moshi fills count and rows from the JSON keys of the same names and passes both on to
 * BaseRemoteItems; toLocal in RemotePagesKt turns each RemotePage into a Room Page.
 */
package com.selnebex.cpv.data.entity.page.remote

import com.selnebex.cpv.data.entity.BaseRemoteItem
import com.selnebex.cpv.data.entity.BaseRemoteItems
import com.squareup.moshi.Json

/**
 * Paged response wrapper for info pages, shaped like RemoteNews.
 */
data class RemotePages(
    @Json(name = "count")
    override val count: Int?,
    @Json(name = "rows")
    override val rows: List<RemotePage>?
) : BaseRemoteItems(count, rows) {
    /**
     * value is the only nullable field, so a page without one is stored with a null value.
     */
    data class RemotePage(
        @Json(name = "id")
        val id: Long,
        @Json(name = "title")
        val title: String,
        @Json(name = "value")
        val value: String?,
        @Json(name = "createdAt")
        val createdAt: String,
        @Json(name = "updatedAt")
        val updatedAt: String
    ) : BaseRemoteItem()
}
