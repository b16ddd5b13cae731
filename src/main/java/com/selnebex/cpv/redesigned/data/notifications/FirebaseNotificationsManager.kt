/*
 * Turns launch-intent extras into a navigation event and publishes it on a shared flow for
 * collectors. processIntentExtras reads the type string and builds a Message or Driving event with
 * an optional id taken from a type-specific key. Null extras, a missing type and unknown types all
 * end with nothing emitted.
 */
package com.selnebex.cpv.redesigned.data.notifications

import android.os.Bundle
import com.selnebex.cpv.redesigned.core.extensions.getLongOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FirebaseNotificationsManager : NotificationsManager {

    companion object {
        const val EXTRAS_NOTIFICATION_TYPE_KEY = "type"
        const val EXTRAS_MESSAGE_ID_KEY = "messageId"
        const val EXTRAS_ENTITY_ID_KEY = "entityId"
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends and each new event replaces the cached
     * one, so a collector that subscribes after the intent was processed still receives the latest
     * event.
     */
    private val _notificationNavigationTypeFlow =
        MutableSharedFlow<NotificationNavigationType>(
            replay = 1,
            extraBufferCapacity = 0,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    override val notificationNavigationTypeFlow: Flow<NotificationNavigationType> =
        _notificationNavigationTypeFlow.asSharedFlow()

    override fun processIntentExtras(extras: Bundle?) {
        extras ?: return
        val type = extras.getString(EXTRAS_NOTIFICATION_TYPE_KEY) ?: return
        val notificationNavigationType = when {
            type == "MESSAGE" -> {
                NotificationNavigationType.Message(
                    id = extras.getLongOrNull(EXTRAS_MESSAGE_ID_KEY)
                )
            }
            type == "DRIVING" -> {
                NotificationNavigationType.Driving(
                    id = extras.getLongOrNull(EXTRAS_ENTITY_ID_KEY)
                )
            }
            else -> null
        }
        notificationNavigationType?.let {
            _notificationNavigationTypeFlow.tryEmit(it)
        }
    }
}
