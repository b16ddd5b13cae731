/*
 * Keeps app settings as DataStore preference entries. Each setter writes one key, and each getter
 * observes that key as a flow. The category is stored by its name string, so getCategory yields a
 * String rather than a TicketsCategory. Clearing wipes both the security utilities and the
 * preferences.
 */
package com.selnebex.cpv.data.source.settings.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.clear
import com.selnebex.cpv.common.observe
import com.selnebex.cpv.common.set
import com.selnebex.cpv.data.entity.TicketsCategory
import com.selnebex.cpv.data.source.common.SecurityUtils
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow

class SettingsLocalDataSource(
    private val dataStore: DataStore<Preferences>,
    private val securityUtils: SecurityUtils,
    private val moshi: Moshi
) {

    suspend fun setNotInitialLogin(notInitialLogin: Boolean) {
        dataStore.set(Constants.PrefKeys.NotInitialLogin, notInitialLogin)
    }

    fun getNotInitialLogin(): Flow<Boolean?> {
        return dataStore.observe(Constants.PrefKeys.NotInitialLogin)
    }

    /**
     * Writes only the logged-in flag. The repository pairs this write with the first-login flag.
     */
    suspend fun setLoggedIn(value: Boolean) {
        dataStore.set(Constants.PrefKeys.LoggedIn, value)
    }

    fun isLoggedIn(): Flow<Boolean?> {
        return dataStore.observe(Constants.PrefKeys.LoggedIn)
    }

    suspend fun setCategory(category: TicketsCategory?) {
        // A null category removes the key, so readers never see the text "null".
        dataStore.set(Constants.PrefKeys.Category, category?.name)
    }

    /**
     * Emits the stored name string, or null when no category is stored. It emits again whenever
     * the key changes.
     */
    fun getCategory(): Flow<String?> {
        return dataStore.observe(Constants.PrefKeys.Category)
    }

    suspend fun setFirebaseToken(value: String?) {
        dataStore.set(Constants.PrefKeys.FirebaseToken, value)
    }

    /**
     * The security utilities are cleared first. If that call throws, the preferences are left
     * untouched.
     */
    suspend fun clear() {
        securityUtils.clear()
        dataStore.clear()
    }
}
