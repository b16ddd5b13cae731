/*
 * Deserializes a category list response and maps each row into the domain Category model.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Category
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class CategoryResponse(
    val rows: List<CategoryDTO>,
    val count: Int,
) {
    /**
     * Timestamps are read as ISO-8601 strings, and questionsCount becomes 0 when the field is
     * missing from the input.
     */
    @Serializable
    data class CategoryDTO(
        val id: Long,
        val name: String,
        @Serializable(with = InstantIso8601Serializer::class)
        val createdAt: Instant,
        @Serializable(with = InstantIso8601Serializer::class)
        val updatedAt: Instant,
        val questionsCount: Int = 0
    ) {
        fun toLocalEntity(): Category {
            // Arguments are positional, so their order must match Category's constructor.
            return Category(id, name, createdAt, updatedAt, questionsCount)
        }
    }

    /**
     * The count field is not used here, and an empty rows list yields an empty list.
     */
    fun toLocalCategories(): List<Category> = rows.map { it.toLocalEntity() }
}
