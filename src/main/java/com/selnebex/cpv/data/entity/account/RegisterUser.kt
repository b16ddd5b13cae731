/*
 * Registration request data; birthdate and firebaseToken may be null, and all other fields are
 * required strings.
 */
package com.selnebex.cpv.data.entity.account

data class RegisterUser(
    val login: String,
    val birthdate: String?,
    val password: String,
    val name: String,
    val phone: String,
    val firebaseToken: String?
)
