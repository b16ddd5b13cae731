/*
 * Turns each incoming push message into a refresh of the stored notification count and a tappable
 * system notification. The count refresh runs as a coroutine on the injected scope, while the
 * notification is built at once from the message's data map. The title and body are shown as text,
 * and the entity id, message id and type are copied onto an intent that opens MainActivity. Each
 * injected field is checked before use, so a message that arrives before injection still posts its
 * notification but skips the count update.
 */
package com.selnebex.cpv.redesigned.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import com.selnebex.cpv.redesigned.presentation.main.activity.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
@Singleton
class FirebaseNotificationsServiceImpl @Inject constructor() : Hilt_FirebaseNotificationsServiceImpl() {

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    /**
     * The count update is only launched, not awaited, so the notification can appear before the
     * repository call completes.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        update()
        sendNotification(message.data)
    }

    private fun update() {
        // Reading a lateinit field before it is set throws, so these checks turn a missing
        // injection into a silent skip.
        if (::coroutineScope.isInitialized) {
            coroutineScope.launch {
                if (::notificationsRepository.isInitialized) {
                    notificationsRepository.updateNotificationsCount()
                }
            }
        }
    }

    private fun sendNotification(data: Map<String, String>) {
        try {
            val messageTitle = data[MESSAGE_DATA_TITLE_KEY]
            val messageBody = data[MESSAGE_DATA_BODY_KEY]
            // Absent or non-numeric ids become null, for example "12a" gives null, so no extra is
            // added rather than an exception being thrown.
            val entityId: Long? = data[MESSAGE_DATA_ENTITY_ID_KEY]?.toLongOrNull()
            val messageId: Long? = data[MESSAGE_DATA_MESSAGE_ID_KEY]?.toLongOrNull()
            val pddNotificationType: String? = data[MESSAGE_DATA_NOTIFICATION_TYPE_KEY]

            val intent = Intent(this, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Extras are put only for values that are present, so the activity must treat each of
            // these keys as optional.
            entityId?.let { intent.putExtra(MESSAGE_DATA_ENTITY_ID_KEY, it) }
            messageId?.let { intent.putExtra(MESSAGE_DATA_MESSAGE_ID_KEY, it) }
            pddNotificationType?.let { intent.putExtra(MESSAGE_DATA_NOTIFICATION_TYPE_KEY, it) }

            // A random request code keeps each pending intent distinct; with a fixed code,
            // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification's intent.
            val pendingIntent = PendingIntent.getActivity(
                this,
                Random.nextInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            // If the system service is not a NotificationManager, the method returns without
            // posting anything.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    ?: return

            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second one, so repeating this for every message is fine.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        CHANNEL_ID,
                        CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationManager.createNotificationChannel(channel)
            }

            // A random id gives each message its own notification instead of replacing the last
            // one; two equal ids would replace.
            notificationManager.notify(Random.nextInt(), notificationBuilder.build())
        } catch (e: Exception) {
            // Any failure is only logged, and that message's notification is dropped.
            Timber.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

/**
 * These keys name fields in the message's data payload. The id and type keys also serve as the
 * intent extra names that the activity reads.
 */
private const val MESSAGE_DATA_BODY_KEY = "body"

private const val MESSAGE_DATA_MESSAGE_ID_KEY = "messageId"

private const val MESSAGE_DATA_ENTITY_ID_KEY = "entityId"

private const val MESSAGE_DATA_NOTIFICATION_TYPE_KEY = "type"

private const val MESSAGE_DATA_TITLE_KEY = "title"

private const val CHANNEL_NAME = "PddNotificationsChannel"

private const val CHANNEL_ID = "pddNotificationsChanelId_01"
