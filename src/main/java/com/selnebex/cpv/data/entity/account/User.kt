package com.selnebex.cpv.data.entity.account

import com.squareup.moshi.Json

/**
 * The logged-in user as the login call returns it; stored as JSON, so every field may be absent.
 */
data class User(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "driverLicenseId")
    val driverLicenseId: Long?,
    @Json(name = "category")
    val category: Category?
) {
    /**
     * name is "AB" or "CD", one of the TicketsCategory constants.
     */
    data class Category(
        @Json(name = "id")
        val id: Long?,
        @Json(name = "name")
        val name: String?
    )
}
