/*
 * Room data-access interface for the Question table: batch and single inserts that skip existing
 * rows, a transactional upsert built from insert plus update, lookups by ticket or by id, and a
 * full wipe.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.redesigned.data.database.entity.Question

@Suppress("ConflictingOnColumnsInOnConflictClause")
@Dao
interface QuestionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertQuestions(questions: List<Question>): List<Long>

    @Update
    suspend fun updateQuestions(questions: List<Question>)

    // Rows the insert ignored (id -1) already exist and are updated instead
    @Transaction
    suspend fun upsertQuestions(questions: List<Question>) {
        val insertResult = insertQuestions(questions)
        // insertResult lines up with the input by index, so for three questions where only the
        // second already exists, a result of [5, -1, 7] leaves just that second question to
        // update.
        val updateList = questions.filterIndexed { index, _ -> insertResult[index] == -1L }
        updateQuestions(updateList)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertQuestion(question: Question): Long

    @Query("SELECT * FROM Question WHERE ticketId = :id ORDER BY complexity")
    suspend fun getQuestions(id: Long?): List<Question>

    @Query("SELECT * FROM Question WHERE id = :id")
    suspend fun getQuestion(id: Long?): Question?

    @Query("DELETE FROM Question")
    suspend fun deleteQuestions()
}
