/*
 * Serializable logout request body carrying a Firebase token that is allowed to be null.
 */
package com.selnebex.cpv.redesigned.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(
    val firebaseToken: String?
)
