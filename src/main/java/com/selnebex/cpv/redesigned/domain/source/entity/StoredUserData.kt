/*
 * Serializable user record: id, three name parts, role, nullable categories and token.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.serialization.Serializable

/**
 * Only educationCategory has a default, so it alone may be missing when decoding.
 */
@Serializable
data class StoredUserData(
    val id: Long,

    val firstName: String,
    val secondName: String,
    val middleName: String,

    val role: UserRole,
    val category: User.Category?,
    val educationCategory: ShortCategory? = null,
    val firebaseToken: String?
)
