/*
 * Gives the domain layer the stored authentication state and tokens by passing each call straight
 * to AuthDataStoreManager. It keeps no state or cache of its own, so every read and write shows
 * the manager's storage.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.store.AuthDataStoreManager
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class StoredAuthenticationRepositoryImpl @Inject constructor(
    private val authDataStoreManager: AuthDataStoreManager
): StoredAuthenticationRepository {
    /**
     * The flow is taken once at construction, so every collector uses the same manager stream.
     */
    override val authorizedState: Flow<Boolean> = authDataStoreManager.authorizedState

    override suspend fun checkAuthorizedState(): Boolean {
        return authDataStoreManager.checkAuthorizedState()
    }

    /**
     * A null from the manager, such as when no token is stored, is passed on unchanged.
     */
    override suspend fun getToken(): String? {
        return authDataStoreManager.getToken()
    }

    override suspend fun getRefreshToken(): String? {
        return authDataStoreManager.getRefreshToken()
    }

    override suspend fun updateToken(token: String) {
        authDataStoreManager.updateToken(token)
    }

    override suspend fun updateRefreshToken(refreshToken: String) {
        authDataStoreManager.updateRefreshToken(refreshToken)
    }

    /**
     * Calls to clear go only to the manager; any later state comes from what its flow emits.
     */
    override suspend fun clearAuthData() {
        authDataStoreManager.clearAuthData()
    }
}
