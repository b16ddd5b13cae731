/*
 * Parses a page of news items and maps its rows, in order, to domain News objects. The count field
 * is not passed on.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.News
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class NewsResponse(
    val rows: List<NewsDTO>,
    val count: Int,
) {
    /**
     * createdAt is read from an ISO-8601 string. The images list of Long values may be absent from
     * the JSON.
     */
    @Serializable
    data class NewsDTO(
        val id: Long,
        val title: String,
        val description: String,
        @Serializable(with = InstantIso8601Serializer::class)
        val createdAt: Instant,
        val images: List<Long>? = null,
    ) {
        /**
         * Missing images become an empty list.
         */
        fun toLocalEntity() = News(id, title, description, createdAt, images ?: listOf())
    }

    fun toLocalNews(): List<News> = rows.map { it.toLocalEntity() }
}
