/*
 * Gives callers the stored notifications by passing reads and deletion to the notifications data
 * source unchanged.
 */
package com.selnebex.cpv.data.source.notifications

import com.selnebex.cpv.redesigned.data.database.entity.Notifications

class NotificationRepository(private val local: NotificationsDataSource) {
    suspend fun getNotifications(): List<Notifications> = local.getNotifications()
    suspend fun deleteNotifications(): List<Notifications> {
        return local.deleteNotifications()
    }
}
