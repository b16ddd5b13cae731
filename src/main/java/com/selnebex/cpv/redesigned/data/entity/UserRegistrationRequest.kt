package com.selnebex.cpv.redesigned.data.entity

import kotlinx.serialization.Serializable

/**
 * Body of the registration call; email carries the login.
 */
@Serializable
data class UserRegistrationRequest(
    val email: String,
    val password: String,
    val phone: String,
    val categoryId: Long?,
)
