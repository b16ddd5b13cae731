/*
 * Login request data: login, password and a nullable Firebase token.
 */
package com.selnebex.cpv.data.entity.account

data class LoginUser(
    val login: String,
    val password: String,
    val firebaseToken: String?
)
