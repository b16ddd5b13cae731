/*
 * Holds a short category decoded by kotlinx serialization and maps it field for field onto the
 * domain ShortCategory.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.ShortCategory
import kotlinx.serialization.Serializable

@Serializable
data class ShortCategoryDTO(
    val id: Long,
    val name: String,
    val categoryId: Long? = null,
) {
    /**
     * categoryId is passed on as null when the serialized input omits it or gives null.
     */
    fun toLocalShortCategory(): ShortCategory {
        return ShortCategory(
            id = id,
            name = name,
            categoryId = categoryId
        )
    }
}
