/*
 * Decodes a user payload, including an optional nested category, and maps it into the domain User.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only patronymic, birthdate, category and driverLicenseId may be missing from the payload; they
 * default to null.
 */
@Serializable
data class UserResponse(
    val id: Long,
    val login: String,
    val name: String,
    val firstname: String,
    val surname: String,
    val patronymic: String? = null,
    val role: String,
    @SerialName("access_token") val token: String,
    val birthdate: String? = null,
    val category: RemoteCategory? = null,
    val driverLicenseId: Long? = null,
    val drivingLimit: Double,
    val drivingCount: Double,
) {
    @Serializable
    data class RemoteCategory(val id: Long, val name: String) {
        fun toLocalEntity() = User.Category(id, name)
    }

    /**
     * Arguments are positional, so their order must match User's constructor; a null patronymic
     * becomes an empty string.
     */
    fun toLocalEntity() = User(
        id, login, birthdate, name, firstname, surname, patronymic ?: "", role, category?.toLocalEntity(), driverLicenseId, drivingLimit, drivingCount
    )
}
