/*
 * User update payload whose Moshi Json names match each Kotlin property name.
 */
package com.selnebex.cpv.data.entity.account

import com.squareup.moshi.Json

/**
 * firebaseToken is non-null here, unlike in LoginUser and RegisterUser, and driverLicenseId
 * defaults to null when not passed.
 */
data class PatchUser(
    @Json(name = "id")
    val id: Int,
    @Json(name = "login")
    val login: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "driverLicenseId")
    val driverLicenseId: Long? = null,
    @Json(name = "firebaseToken")
    val firebaseToken: String
)
