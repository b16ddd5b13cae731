/*
 * Parses a list of driving categories in which rows and count may both be absent. The nested DTO
 * is also used on its own, as the category field of UserDataDTO.
 */
package com.selnebex.cpv.redesigned.data.entity.driving

import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class DrivingCategoryResponse(
    val rows: List<DrivingCategoryDTO>? = null,
    val count: Int? = null,
) {
    @Serializable
    data class DrivingCategoryDTO(
        val id: Long,
        val name: String,
        @Serializable(with = InstantIso8601Serializer::class)
        val createdAt: Instant? = null,
        @Serializable(with = InstantIso8601Serializer::class)
        val updatedAt: Instant? = null,
    ) {
        /**
         * Missing timestamps stay null in the domain category.
         */
        fun toLocalDrivingCategory() = DrivingCategory(id, name, createdAt, updatedAt)
    }
}
