/*
 * Keeps a single StoredUserData record as one JSON string under userDataKey in the app's
 * DataStore. Callers can observe it as a Flow or read it once with a suspend call. Writes replace
 * the whole string, and clearing removes the key. Both read paths decode with a nullable
 * serializer, so an absent key gives null.
 */
package com.selnebex.cpv.redesigned.data.store

import android.content.Context

import com.selnebex.cpv.redesigned.core.extensions.dataStore
import com.selnebex.cpv.redesigned.core.extensions.getStringOrNull
import com.selnebex.cpv.redesigned.core.extensions.updateSafe
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserDataStoreManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json,
) {

    /**
     * Re-emits whenever the preferences change. If a stored string no longer decodes, the flow
     * throws a serialization exception rather than emitting null.
     */
    val userData: Flow<StoredUserData?> = context.dataStore.data.map { preferences ->
        preferences[userDataKey]?.let { string ->
            json.decodeFromString(StoredUserData.serializer().nullable, string)
        }
    }

    suspend fun getUserData(): StoredUserData? {
        return context.dataStore.getStringOrNull(userDataKey)?.let { string ->
            json.decodeFromString(StoredUserData.serializer().nullable, string)
        }
    }

    /**
     * Overwrites the previous record entirely, with no merge of individual fields.
     */
    suspend fun updateUserData(userData: StoredUserData) {
        context.dataStore.updateSafe { preferences ->
            preferences[userDataKey] = json.encodeToString(userData)
        }
    }

    suspend fun clearUserData() {
        context.dataStore.updateSafe { preferences ->
            preferences.remove(userDataKey)
        }
    }
}
