/*
 * Stand-in for Firebase Cloud Messaging's service base class
 * (com.google.firebase.messaging.FirebaseMessagingService). A plain android.app.Service: a message
 * reaches it when something starts the service with an intent whose extras hold the message (see
 * RemoteMessage's Bundle form), as Firebase would deliver a push; it then calls onMessageReceived.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    /** Called for each message delivered to the service. */
    open fun onMessageReceived(message: RemoteMessage) {}

    /** Called with a new push token. */
    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
