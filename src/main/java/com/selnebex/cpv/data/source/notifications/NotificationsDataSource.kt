/*
 * Reads and clears stored notifications through the database's notification DAO, with each call
 * run on the IO dispatcher so callers can use it from any coroutine.
 */
package com.selnebex.cpv.data.source.notifications

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.database.entity.Notifications
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationsDataSource(private val database: WheelDatabase) {
    suspend fun getNotifications(): List<Notifications> {
        return withContext(Dispatchers.IO) {
            database.notificationDao().notifications()
        }
    }

    /**
     * Clears the table and then reads it back in the same IO block, so the returned list shows
     * what remains after clearing.
     */
    suspend fun deleteNotifications(): List<Notifications> {
        return withContext(Dispatchers.IO) {
            database.notificationDao().clear()
            database.notificationDao().notifications()
        }
    }
}
