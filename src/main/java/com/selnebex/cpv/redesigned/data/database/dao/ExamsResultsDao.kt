/*
 * Room DAO for ExamsResults. It offers a single-row upsert, built from an ignoring insert and a
 * replacing update inside one transaction, plus read-all and delete by id.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.redesigned.data.database.entity.ExamsResults

@Dao
interface ExamsResultsDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(examsResults: ExamsResults): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(examsResults: ExamsResults)

    @Transaction
    suspend fun upsert(examsResults: ExamsResults) {
        // insert returns -1 when it skipped the row because of a conflict, and only then is the
        // row updated.
        val id = insert(examsResults)
        if (id == -1L) update(examsResults)
    }

    @Query("SELECT * FROM ExamsResults")
    suspend fun allResults(): List<ExamsResults>

    @Query("DELETE FROM ExamsResults WHERE id = :id")
    suspend fun deleteAnswerResult(id: Long)
}
