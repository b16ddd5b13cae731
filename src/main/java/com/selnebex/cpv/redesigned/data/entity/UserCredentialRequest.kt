package com.selnebex.cpv.redesigned.data.entity

import kotlinx.serialization.Serializable

/**
 * Body of the login call; email carries the login the user typed.
 */
@Serializable
data class UserCredentialRequest(
    val email: String,
    val password: String,
    val clientId: String,
    val fcmToken: String?,
)
