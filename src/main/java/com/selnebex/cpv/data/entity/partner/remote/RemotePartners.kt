package com.selnebex.cpv.data.entity.partner.remote

import com.selnebex.cpv.data.entity.BaseRemoteItem
import com.selnebex.cpv.data.entity.BaseRemoteItems
import com.squareup.moshi.Json

/**
 * Paged response wrapper for partners; a row's imageId names its logo file, if it has one.
 */
data class RemotePartners(
    @Json(name = "count")
    override val count: Int?,
    @Json(name = "rows")
    override val rows: List<RemotePartner>?
) : BaseRemoteItems(count, rows) {
    /**
     * One partner as the server sends it. Only imageId may be null or absent; a missing required
     * field makes Moshi fail the whole page.
     */
    data class RemotePartner(
        @Json(name = "id")
        val id: Long,
        @Json(name = "title")
        val title: String,
        @Json(name = "url")
        val url: String,
        @Json(name = "createdAt")
        val createdAt: String,
        @Json(name = "updatedAt")
        val updatedAt: String,
        @Json(name = "imageId")
        val imageId: Long?
    ) : BaseRemoteItem()
}
