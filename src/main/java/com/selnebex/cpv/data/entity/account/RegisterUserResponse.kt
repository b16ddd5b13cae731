package com.selnebex.cpv.data.entity.account

import com.squareup.moshi.Json

/**
 * The user as the register and patch calls return it; driverLicenseId is set only once a license
 * has been uploaded.
 */
data class RegisterUserResponse(
    @Json(name = "id")
    val id: Int,
    @Json(name = "login")
    val login: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "birthdate")
    val birthdate: String,
    @Json(name = "driverLicenseId")
    val driverLicenseId: Long? = null
)
