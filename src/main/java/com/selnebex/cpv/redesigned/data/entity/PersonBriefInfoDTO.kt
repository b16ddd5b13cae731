/*
 * Carries a serializable brief person record and converts it into the domain PersonBriefInfo.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.PersonBriefInfo
import kotlinx.serialization.Serializable

/**
 * Phone and educationCategory have null defaults, so serialized input that omits them still
 * decodes.
 */
@Serializable
data class PersonBriefInfoDTO(
    val id: Long,
    val name: String,
    val avatarId: Long?,
    val firstname: String?,
    val surname: String?,
    val patronymic: String?,
    val phone: String? = null,
    val educationCategory: ShortCategoryDTO? = null
) {
    /**
     * Null name parts become empty strings, while avatarId and phone pass through as null, and a
     * category is converted only when present.
     */
    fun toLocalBriefInfo() = PersonBriefInfo(
        id,
        name,
        avatarId,
        firstname ?: "",
        surname ?: "",
        patronymic ?: "",
        phone,
        educationCategory?.toLocalShortCategory()
    )
}
