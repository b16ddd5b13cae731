/*
 * Room data-access interface for the Topic table, mirroring the ticket DAO: transactional upsert,
 * single-row writes, an id-ordered listing and progress flag updates, plus a field-level update
 * that rewrites only a topic's name and timestamps.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.redesigned.data.database.entity.Topic

@Suppress("ConflictingOnColumnsInOnConflictClause")
@Dao
interface TopicDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTopics(topics: List<Topic>): List<Long>

    @Update
    suspend fun updateTopics(topics: List<Topic>)

    @Update
    suspend fun updateTopic(topic: Topic)

    @Query("UPDATE Topic SET name = :name, createdAt = :createdAt, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateTopic(id: Long?, name: String?, createdAt: String?, updatedAt: String?)

    // Rows the insert ignored (id -1) already exist and are updated instead
    @Transaction
    suspend fun upsertTopics(topics: List<Topic>) {
        val insertResult = insertTopics(topics)
        // Existing rows come back as -1 because of the IGNORE strategy, so only those are updated
        // and newly inserted rows are not written twice.
        val updateList = topics.filterIndexed { index, _ -> insertResult[index] == -1L }
        updateTopics(updateList)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTopic(topic: Topic)

    @Delete
    suspend fun deleteTopic(topic: Topic)

    @Query("SELECT * FROM Topic ORDER BY id ASC")
    suspend fun getTopics(): List<Topic>

    @Query("SELECT * FROM Topic WHERE id = :id")
    suspend fun getTopic(id: Long?): Topic?

    @Query("DELETE FROM Topic")
    suspend fun deleteTopics()

    @Query("UPDATE Topic SET isStarted = 1 WHERE id = :id")
    suspend fun setTopicStarted(id: Long?)

    @Query("UPDATE Topic SET isStarted = 1, isCompleted = 1 WHERE id = :id")
    suspend fun setTopicCompleted(id: Long?)

    @Query("UPDATE Topic SET isStarted = 1, isCompleted = 1, isCompletedCorrect = 1 WHERE id = :id")
    suspend fun setTopicCompletedCorrect(id: Long?)
}
