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
        dataStore.set(Constants.PrefKeys.notInitialLogin, notInitialLogin)
    }

    fun getNotInitialLogin(): Flow<Boolean?> {
        return dataStore.observe(Constants.PrefKeys.notInitialLogin)
    }

    suspend fun setLoggedIn(value: Boolean) {
        dataStore.set(Constants.PrefKeys.loggedIn, value)
    }

    fun isLoggedIn(): Flow<Boolean?> {
        return dataStore.observe(Constants.PrefKeys.loggedIn)
    }

    /**
     * Stores the category's string form rather than a structured value, so reading it back gives a
     * String.
     */
    suspend fun setCategory(category: TicketsCategory?) {
        // A null category is stored as the text "null", not as a removed key.
        dataStore.set(Constants.PrefKeys.category, "$category")
    }

    fun getCategory(): Flow<String?> {
        return dataStore.observe(Constants.PrefKeys.category)
    }

    suspend fun setFirebaseToken(value: String?) {
        dataStore.set(Constants.PrefKeys.firebaseToken, value)
    }

    /**
     * Clears the security data first, then every preference, including the logged-in and
     * not-initial-login flags.
     */
    suspend fun clear() {
        securityUtils.clear()
        dataStore.clear()
    }
}
