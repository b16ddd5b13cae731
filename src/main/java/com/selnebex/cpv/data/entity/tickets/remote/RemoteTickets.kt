package com.selnebex.cpv.data.entity.tickets.remote

import com.squareup.moshi.Json

/**
 * Response of GET api/tickets; tickets is null when the key is absent.
 */
data class RemoteTickets(
    @Json(name = "tickets")
    val tickets: List<RemoteTicket>?
) {
    /**
     * Only id and updatedAt are required; name, categoryId and createdAt may be null or absent.
     */
    data class RemoteTicket(
        @Json(name = "id")
        val id: Long,
        @Json(name = "name")
        val name: String?,
        @Json(name = "categoryId")
        val categoryId: Long?,
        @Json(name = "createdAt")
        val createdAt: String?,
        @Json(name = "updatedAt")
        val updatedAt: String
    )
}
