/*
 * Contract: notification extras go in, and navigation events come out on a flow.
 */
package com.selnebex.cpv.redesigned.data.notifications

import android.os.Bundle
import kotlinx.coroutines.flow.Flow

interface NotificationsManager {
    val notificationNavigationTypeFlow: Flow<NotificationNavigationType>

    fun processIntentExtras(extras: Bundle?)
}
