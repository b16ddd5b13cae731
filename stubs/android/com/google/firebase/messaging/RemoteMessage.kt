/*
 * Stand-in for Firebase Cloud Messaging's message (com.google.firebase.messaging.RemoteMessage):
 * its data map, its optional notification (title and body) and the time it was sent. Built
 * directly, or from the Bundle of extras that delivers it to FirebaseMessagingService: every
 * String extra is a data entry, except the notification's title and body and the sent time, which
 * go under the keys named in the companion.
 */
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(
    val data: Map<String, String>,
    val notification: Notification? = null,
    val sentTime: Long = System.currentTimeMillis(),
) {

    constructor(bundle: Bundle) : this(
        data = bundle.keySet()
            .filter { it !in RESERVED_KEYS }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap(),
        notification = if (bundle.containsKey(NOTIFICATION_TITLE) || bundle.containsKey(NOTIFICATION_BODY)) {
            Notification(bundle.getString(NOTIFICATION_TITLE), bundle.getString(NOTIFICATION_BODY))
        } else {
            null
        },
        sentTime = bundle.getLong(SENT_TIME, System.currentTimeMillis()),
    )

    class Notification(val title: String?, val body: String?)

    companion object {
        const val NOTIFICATION_TITLE = "notification.title"
        const val NOTIFICATION_BODY = "notification.body"
        const val SENT_TIME = "notification.sentTime"
        private val RESERVED_KEYS = setOf(NOTIFICATION_TITLE, NOTIFICATION_BODY, SENT_TIME)
    }
}
