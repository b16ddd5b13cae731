/*
 * Firebase Messaging service that saves each new registration token to settings and stores each
 * incoming message's notification text and send time in the local database. Koin supplies its
 * dependencies, and the work runs in the shared application scope rather than inside the callback.
 */
package com.selnebex.cpv.data.source.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.database.entity.Notifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val database: WheelDatabase by inject()

    /**
     * Koin resolves this scope by the APP_SCOPE name, so a binding with that name must be
     * registered.
     */
    private val coroutineScope: CoroutineScope by inject(named("APP_SCOPE"))

    internal val settingsRepository: SettingsRepository by inject()

    override fun onNewToken(token: String) {
        Timber.d("onNewToken $token")
        coroutineScope.launch {
            // The settings write runs on the IO dispatcher, whatever dispatcher the shared scope
            // uses.
            withContext(Dispatchers.IO) {
                settingsRepository.setFirebaseToken(token)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        coroutineScope.launch {
            // The body is null when the message has no notification payload. sentTime is in epoch
            // milliseconds and becomes an Instant when it is saved.
            saveNotification(message.notification?.body, message.sentTime)
        }
    }

    private suspend fun saveNotification(text: String?, time: Long) {
        database.notificationDao()
            .insert(
                Notifications(
                    "123",
                    text,
                    Instant.fromEpochMilliseconds(time)
                )
            )
    }

}
