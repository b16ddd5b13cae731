/*
 * Declares suspending login, token refresh and registration calls; login and refresh return a
 * nullable UserResponse, while registration reports only a Boolean result.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.data.entity.UserResponse

interface AuthenticationRepository {

    /**
     * firebaseToken defaults to null, so callers may log in without passing one.
     */
    suspend fun login(
        login: String,
        password: String,
        firebaseToken: String? = null
    ): UserResponse?

    suspend fun refreshToken(refreshToken: String): UserResponse?

    suspend fun register(
        login: String,
        password: String,
        phone: String,
        categoryId: Long?
    ): Boolean
}
