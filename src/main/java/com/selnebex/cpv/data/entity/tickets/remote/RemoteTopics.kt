package com.selnebex.cpv.data.entity.tickets.remote

import com.squareup.moshi.Json

/**
 * Response of GET api/topics; topics is null when the key is absent.
 */
data class RemoteTopics(
    @Json(name = "topics")
    val topics: List<RemoteTopic>?
) {
    /**
     * Only id and updatedAt are required; name and createdAt may be null or absent from the JSON.
     */
    data class RemoteTopic(
        @Json(name = "id")
        val id: Long,
        @Json(name = "name")
        val name: String?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "updatedAt")
        val updatedAt: String
    )
}
