/*
 * Passes settings reads and writes straight through to the local store. Reads are exposed as flows
 * of the stored value or null. Writing the login state adds one extra rule.
 */
package com.selnebex.cpv.data.source.settings

import com.selnebex.cpv.data.entity.TicketsCategory
import com.selnebex.cpv.data.source.settings.local.SettingsLocalDataSource
import kotlinx.coroutines.flow.Flow

class SettingsRepository(private val local: SettingsLocalDataSource) {

    suspend fun setNotInitialLogin(notInitialLogin: Boolean) {
        local.setNotInitialLogin(notInitialLogin)
    }

    fun getNotInitialLogin(): Flow<Boolean?> {
        return local.getNotInitialLogin()
    }

    /**
     * Every login-state write, whether true or false, also records that the first login has
     * happened. After this call, getNotInitialLogin emits true.
     */
    suspend fun setLoggedIn(value: Boolean) {
        local.setLoggedIn(value)
        local.setNotInitialLogin(true)
    }

    fun isLoggedIn(): Flow<Boolean?> {
        return local.isLoggedIn()
    }

    suspend fun setCategory(category: TicketsCategory?) {
        local.setCategory(category)
    }

    fun getCategory(): Flow<String?> {
        return local.getCategory()
    }

    suspend fun setFirebaseToken(value: String?) {
        local.setFirebaseToken(value)
    }

    /**
     * The local store also clears the security utilities, not only the preferences.
     */
    suspend fun clear() {
        local.clear()
    }
}
