package com.selnebex.cpv.redesigned.domain.source.entity

import kotlinx.serialization.Serializable

/**
 * The user returned by login; Category is stored with the user data, so it is serializable.
 */
data class User(
    val id: Long,
    val login: String,
    val birthdate: String?,
    val name: String,
    val firstname: String,
    val surname: String,
    val patronymic: String,
    val role: String,
    val category: Category?,
    val driverLicenseId: Long?,
    val drivingLimit: Double,
    val drivingCount: Double,
) {
    /**
     * Not the topic Category: only id and name, and it is Serializable.
     */
    @Serializable
    data class Category(val id: Long, val name: String)
}
