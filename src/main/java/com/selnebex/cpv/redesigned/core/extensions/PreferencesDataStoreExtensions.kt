/*
 * Helpers for a preferences DataStore: a write that logs failures instead of throwing them, and a
 * one-shot read of a string key.
 */
package com.selnebex.cpv.redesigned.core.extensions

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

suspend fun DataStore<Preferences>.updateSafe(updater: (MutablePreferences) -> Unit) {
  try {
    edit(updater)
  } catch (ce: CancellationException) {
    throw ce
  } catch (e: IOException) {
    Timber.e("failed to update data store - $e")
  } catch (e: Exception) {
    Timber.e(e)
  }
}

/**
 * Suspends until the first snapshot arrives; null if the flow ends empty or the key is absent.
 */
suspend fun DataStore<Preferences>.getStringOrNull(key: Preferences.Key<String>) = data.firstOrNull()?.get(key)
