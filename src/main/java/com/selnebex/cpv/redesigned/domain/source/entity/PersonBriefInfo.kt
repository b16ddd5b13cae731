/*
 * Serializable short record of a person: numeric id, display name, name parts, and optional
 * avatar, phone and education category.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.serialization.Serializable

@Serializable
data class PersonBriefInfo(
    val id: Long,
    val name: String,
    val avatarId: Long?,
    val firstName: String,
    val secondName: String,
    val middleName: String,
    val phone: String?,
    val educationCategory: ShortCategory?,
) {
}
