/*
 * Stores the access token and refresh token in the app's Preferences DataStore, and treats a
 * stored access token as meaning the user is signed in. The authorizedState flow emits again on
 * each DataStore emission, while checkAuthorizedState and the getters read the value once. Writes
 * go through updateSafe.
 */
package com.selnebex.cpv.redesigned.data.store

import android.content.Context
import com.selnebex.cpv.redesigned.core.extensions.dataStore
import com.selnebex.cpv.redesigned.core.extensions.getStringOrNull
import com.selnebex.cpv.redesigned.core.extensions.updateSafe
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AuthDataStoreManager @Inject constructor(
    private val context: Context,
) {

    val authorizedState: Flow<Boolean>

    /**
     * Authorized only means an access token is present; the token itself is never checked.
     */
    suspend fun checkAuthorizedState(): Boolean = context.dataStore
        .getStringOrNull(tokenKey) != null

    suspend fun getToken(): String? = context.dataStore
        .getStringOrNull(tokenKey)

    suspend fun getRefreshToken(): String? = context.dataStore
        .getStringOrNull(refreshTokenKey)

    suspend fun updateToken(token: String) = context.dataStore.updateSafe {
        it[tokenKey] = token
    }

    suspend fun updateRefreshToken(refreshToken: String) = context.dataStore.updateSafe {
        it[refreshTokenKey] = refreshToken
    }

    /**
     * Removes both tokens in one updater call.
     */
    suspend fun clearAuthData() = context.dataStore.updateSafe {
        it.remove(tokenKey)
        it.remove(refreshTokenKey)
    }

    /**
     * The assignment is here because authorizedState is declared without an initializer. The
     * refresh token has no effect on this state.
     */
    init {
        authorizedState = context.dataStore.data.map {
            it[tokenKey] != null
        }
    }
}
