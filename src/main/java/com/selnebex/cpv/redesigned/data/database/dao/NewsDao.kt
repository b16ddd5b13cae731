/*
 * Room DAO for News rows. It has conflict-ignoring inserts, updates and a transactional batch
 * upsert, and it reads rows newest first by createdAt as a full list, a Flow, a PagingSource or a
 * limit/offset page.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.data.entity.news.local.News
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsDao {

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertNews(news: List<News>): List<Long>

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertNews(news: News)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updateNews(news: News)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updateNews(news: List<News>)

    @Transaction
    suspend fun upsertNews(news: List<News>) {
        // Each element of results is a new row id, or -1 for an input skipped as a conflict, in
        // the same order as news.
        val results = insertNews(news)
        // Only the skipped inputs are re-sent as updates, matched by primary key, and both steps
        // share one transaction.
        val toUpdate = news.filterIndexed { index, _ -> results[index] == -1L }
        updateNews(toUpdate)
    }

    @Delete
    suspend fun deleteNews(news: News)

    /**
     * Removes every news row, which also makes open Flows and paging sources over the table
     * refresh.
     */
    @Query("DELETE FROM news")
    suspend fun deleteNews()

    @Query("SELECT * FROM news WHERE id = :id")
    suspend fun getNews(id: Long): News?

    @Query("SELECT * FROM news ORDER BY createdAt DESC LIMIT :limit OFFSET :offset")
    suspend fun pagedNews(limit: Int, offset: Int): List<News>

    /**
     * Room invalidates this source when the news table changes, so the pager reloads in the same
     * createdAt DESC order.
     */
    @Query("SELECT * FROM news ORDER BY createdAt DESC")
    fun getPagingSourceNews(): PagingSource<Int, News>

    @Query("SELECT * FROM news ORDER BY createdAt DESC")
    suspend fun getAllNews(): List<News>

    @Query("SELECT * FROM news ORDER BY createdAt DESC")
    fun allNews(): Flow<List<News>>

    @Query("SELECT COUNT(*) FROM news")
    suspend fun getCount(): Long
}
