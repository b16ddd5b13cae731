/*
 * Room DAO for Notifications, with an insert that overwrites by key, a lookup by string id, a live
 * count by read state, read-all and clear.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selnebex.cpv.redesigned.data.database.entity.Notifications
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    /**
     * REPLACE deletes an existing row with the same key before inserting, so storing a
     * notification again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insert(notifications: Notifications)

    @Query("SELECT * FROM notifications WHERE id = :id")
    suspend fun notification(id: String): Notifications

    @Query("SELECT COUNT(*) FROM notifications WHERE isRead = :isRead")
    fun notificationsCount(isRead: Boolean): Flow<Long>

    @Query("SELECT * FROM notifications")
    suspend fun notifications(): List<Notifications>

    @Query("DELETE FROM notifications")
    suspend fun clear()
}
