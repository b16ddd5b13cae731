/*
 * Room DAO for Page rows, with ignoring inserts, updates, a transactional batch upsert, deletes,
 * and reads sorted newest first by createdAt.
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
import com.selnebex.cpv.data.entity.page.local.Page
import kotlinx.coroutines.flow.Flow

@Dao
interface PageDao {

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertPages(pages: List<Page>): List<Long>

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertPage(page: Page)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updatePage(page: Page)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updatePages(pages: List<Page>)

    @Transaction
    suspend fun upsertPages(pages: List<Page>) {
        // The returned ids follow input order, with -1 wherever the insert hit an existing row.
        val results = insertPages(pages)
        // Example: inputs [P1, P2] with P2 already stored give [id, -1], so updatePages receives
        // only P2 and matches it by primary key.
        val toUpdate = pages.filterIndexed { index, _ -> results[index] == -1L }
        updatePages(toUpdate)
    }


    @Delete
    suspend fun deletePage(page: Page)

    @Query("DELETE FROM Page")
    suspend fun deletePages()

    /**
     * Returns null when no page has this id.
     */
    @Query("SELECT * FROM Page WHERE id = :id")
    suspend fun getPage(id: Long): Page?

    @Query("SELECT * FROM Page ORDER BY createdAt DESC LIMIT :limit OFFSET :offset")
    suspend fun pagedPages(limit: Int, offset: Int): List<Page>

    @Query("SELECT * FROM Page ORDER BY createdAt DESC")
    fun getPagingSourcePages(): PagingSource<Int, Page>

    @Query("SELECT * FROM Page ORDER BY createdAt DESC")
    suspend fun getAllPages(): List<Page>

    /**
     * Emits the full sorted list again each time the Page table changes.
     */
    @Query("SELECT * FROM Page ORDER BY createdAt DESC")
    fun allPages(): Flow<List<Page>>

    @Query("SELECT COUNT(*) FROM Page")
    suspend fun getCount(): Long
}
