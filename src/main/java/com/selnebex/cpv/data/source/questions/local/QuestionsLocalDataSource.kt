/*
 * Runs each question read, insert, upsert and delete on the IO dispatcher inside a suspend call,
 * so callers can await database work without blocking their own thread. Null arguments to the
 * insert and upsert methods return early without a DAO call.
 */
package com.selnebex.cpv.data.source.questions.local

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.database.entity.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestionsLocalDataSource(private val database: WheelDatabase) {
    suspend fun getQuestions(id: Long?): List<Question> {
        return withContext(Dispatchers.IO) {
            database.questionDao().getQuestions(id)
        }
    }

    suspend fun insertQuestion(question: Question?): Long? = withContext(Dispatchers.IO) {
        // A null question yields null instead of a row id.
        if (question == null) return@withContext null
        database.questionDao().insertQuestion(question)
    }

    /**
     * Returns the DAO's ids for the inserted list, or null when the list itself is null.
     */
    suspend fun insertQuestions(questions: List<Question>?): List<Long>? = withContext(Dispatchers.IO) {
        if (questions == null) return@withContext null
        database.questionDao().insertQuestions(questions)
    }

    /**
     * Takes a whole list and hands it to upsertQuestions in one call.
     */
    suspend fun upsertQuestion(questions: List<Question>?): Unit = withContext(Dispatchers.IO) {
        if (questions == null) return@withContext
        database.questionDao().upsertQuestions(questions)
    }

    suspend fun getQuestion(id: Long?): Question? = withContext(Dispatchers.IO) {
        database.questionDao().getQuestion(id)
    }

    suspend fun deleteQuestions() {
        withContext(Dispatchers.IO) {
            database.questionDao().deleteQuestions()
        }
    }
}
