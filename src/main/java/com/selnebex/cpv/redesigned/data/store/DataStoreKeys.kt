package com.selnebex.cpv.redesigned.data.store

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the "user" preferences file; a stored tokenKey is what makes the app logged in.
 */
internal val tokenKey = stringPreferencesKey("token")

/**
 * Kept beside tokenKey, but only tokenKey's presence decides the logged-in state.
 */
internal val refreshTokenKey = stringPreferencesKey("refresh_token")

/**
 * StoredUserData as JSON.
 */
internal val userDataKey = stringPreferencesKey("user_data")
