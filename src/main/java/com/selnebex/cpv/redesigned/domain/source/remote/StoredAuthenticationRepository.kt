/*
 * Declares suspending reads, updates and clearing of the stored access and refresh tokens, plus a
 * one-shot authorized check and a Flow of the authorized state.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import kotlinx.coroutines.flow.Flow

interface StoredAuthenticationRepository {

    suspend fun getToken(): String?

    suspend fun getRefreshToken(): String?

    suspend fun updateToken(token: String)

    suspend fun updateRefreshToken(refreshToken: String)

    suspend fun clearAuthData()

    suspend fun checkAuthorizedState(): Boolean

    val authorizedState: Flow<Boolean>
}
