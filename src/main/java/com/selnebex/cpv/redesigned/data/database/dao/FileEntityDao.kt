/*
 * Room DAO for FileEntity rows, with a transactional upsert, deletes of one or all rows, and
 * lookups by id or userId.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.redesigned.data.database.entity.FileEntity

@Dao
interface FileEntityDao {

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertFileEntity(fileEntity: FileEntity): Long

    /**
     * Because of REPLACE, an update that breaks a unique constraint deletes the conflicting row
     * rather than failing.
     */
    @Update(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun updateFileEntity(fileEntity: FileEntity)

    @Transaction
    suspend fun upsertFileEntity(fileEntity: FileEntity) {
        // An id of -1 means the insert was skipped for a conflict, so the existing row is updated
        // by primary key instead.
        val id = insertFileEntity(fileEntity)
        if (id == -1L) {
            updateFileEntity(fileEntity)
        }
    }

    @Delete
    suspend fun deleteFileEntity(fileEntity: FileEntity)

    @Query("DELETE FROM FileEntity")
    suspend fun deleteFileEntities()


    @Query("SELECT * FROM FileEntity WHERE id = :id")
    suspend fun getFileEntity(id: Long): FileEntity?

    @Query("SELECT * FROM FileEntity WHERE userId = :userId")
    suspend fun getFileEntitiesByUser(userId: Long): List<FileEntity>

}
