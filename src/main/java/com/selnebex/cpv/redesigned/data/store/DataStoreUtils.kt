/*
 * Runs a Preferences DataStore edit and logs write failures instead of throwing them.
 */
package com.selnebex.cpv.redesigned.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.util.concurrent.CancellationException
import timber.log.Timber

suspend fun DataStore<Preferences>.updateDataStoreSafe(
    updater: (MutablePreferences) -> Unit,
) {
    try {
        edit(updater)
    } catch (e: CancellationException) {
        // Rethrows cancellation so that coroutine cancellation still propagates.
        throw e
    } catch (e: Exception) {
        // Any other failure is only logged, so the caller cannot tell whether the write happened.
        Timber.e(e)
    }
}
