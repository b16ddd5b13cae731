/*
 * Moshi-mapped news response: a nullable count and a nullable list of rows, both handed to
 * BaseRemoteItems.
 */
package com.selnebex.cpv.data.entity.news.remote

import com.selnebex.cpv.data.entity.BaseRemoteItem
import com.selnebex.cpv.data.entity.BaseRemoteItems
import com.squareup.moshi.Json

data class RemoteNews(
    @Json(name = "count")
    override val count: Int?,
    // Element type is the nested RemoteNews row class below
    @Json(name = "rows")
    override val rows: List<RemoteNews>?
) : BaseRemoteItems(count, rows){
    /**
     * Shares the outer class's name, so code outside must write RemoteNews.RemoteNews; images may
     * be null in the JSON.
     */
    data class RemoteNews(
        @Json(name = "id")
        val id: Long,
        @Json(name = "title")
        val title: String,
        @Json(name = "description")
        val description: String,
        @Json(name = "createdAt")
        val createdAt: String,
        @Json(name = "updatedAt")
        val updatedAt: String,
        @Json(name = "images")
        val images: List<Long>?
    ): BaseRemoteItem()
}
