/*
 * Declares suspending message reads, marking one notification read, clearing notifications and
 * refreshing their count, plus a Flow of that count that observers collect without suspending.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.Message
import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {

    suspend fun getAllMessages(): List<Message>?

    suspend fun readNotification(id: Long)

    suspend fun clearNotifications()

    suspend fun updateNotificationsCount()

    fun getNotificationsCount(): Flow<Int>
}
