/*
 * Keeps the user and the registration response as Moshi JSON under two DataStore preference keys,
 * and hands the password to SecurityUtils rather than writing it to the preferences. Writers
 * encode on each call; readers either take one snapshot or observe a key and decode each emitted
 * string. Registration reads turn unparsable JSON into null or false, while user reads have no
 * such guard.
 */
package com.selnebex.cpv.data.source.account.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.observe
import com.selnebex.cpv.common.set
import com.selnebex.cpv.data.entity.account.RegisterUserResponse
import com.selnebex.cpv.data.entity.account.User
import com.selnebex.cpv.data.source.common.SecurityUtils
import com.squareup.moshi.Moshi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class UserLocalDataSource(
    private val dataStore: DataStore<Preferences>,
    val moshi: Moshi,
    private val securityUtils: SecurityUtils,
) {

    suspend fun setUser(user: User?) {
        dataStore.set(
            Constants.PrefKeys.User,
            user?.let { moshi.adapter(User::class.java).toJson(it) }
        )
    }

    suspend fun setRegisteredUser(
        registerUserResponse: RegisterUserResponse?,
        password: String?,
    ) {
        // A null password leaves whatever SecurityUtils holds untouched.
        password?.let { storeUserPassword(it) }

        dataStore.set(
            Constants.PrefKeys.RegisteredUser,
            registerUserResponse?.let {
                moshi.adapter(RegisterUserResponse::class.java).toJson(it)
            }
        )
    }

    private fun storeUserPassword(password: String) {
        securityUtils.encryptPassword(value = password)
    }

    fun retrieveUserPassword(): String? {
        return securityUtils.decryptPassword()
    }

    /**
     * Emits false when the key is absent, parsing throws, or Moshi returns null.
     */
    fun isUserRegStored() = dataStore.observe(Constants.PrefKeys.RegisteredUser).mapLatest {
        it?.let {
            (try {
                moshi.adapter(RegisterUserResponse::class.java).fromJson(it)
            } catch (e: Exception) {
                null
            }) != null
        } ?: false
    }

    /**
     * Decodes like isUserRegStored but emits the response itself, or null.
     */
    fun getRegisteredUser() = dataStore.observe(Constants.PrefKeys.RegisteredUser).mapLatest {
        it?.let {
            (try {
                moshi.adapter(RegisterUserResponse::class.java).fromJson(it)
            } catch (e: Exception) {
                null
            })
        }
    }

    /**
     * Reads only the first snapshot, and a parse failure throws to the caller.
     */
    suspend fun getUserSync() =
        dataStore.data.firstOrNull()?.let { preferences ->
            preferences[Constants.PrefKeys.User]?.let {
                moshi.adapter(User::class.java).fromJson(it)
            }
        }

    /**
     * While the key is unset nothing is emitted, so collectors wait for a saved user.
     */
    fun getUser() = dataStore.observe(Constants.PrefKeys.User).filterNotNull().map {
        moshi.adapter(User::class.java).fromJson(it)
    }
}
