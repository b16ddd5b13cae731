/*
 * Moshi-mapped response carrying a registration status string from the JSON field "status".
 */
package com.selnebex.cpv.data.entity.account

import com.squareup.moshi.Json

data class CheckRegResponse(
    @Json(name = "status")
    val status: String
)
