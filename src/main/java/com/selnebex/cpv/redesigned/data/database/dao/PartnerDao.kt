/*
 * Room DAO for Partner rows, with ignoring inserts, updates, a transactional upsert, deletes, and
 * reads ordered by createdAt descending. It also has a single-partner lookup by id that can be
 * awaited once or observed as a Flow.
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
import com.selnebex.cpv.data.entity.partner.local.Partner
import kotlinx.coroutines.flow.Flow

@Dao
interface PartnerDao {
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertPartners(partners: List<Partner>): List<Long>

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertPartner(partner: Partner)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updatePartner(partner: Partner)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updatePartners(partners: List<Partner>)

    /**
     * Because insert and update run in one transaction, a failure in updatePartners also rolls
     * back the newly inserted partners.
     */
    @Transaction
    suspend fun upsertPartners(partners: List<Partner>) {
        val results = insertPartners(partners)
        // The indices of results match those of partners, so filterIndexed keeps just the inputs
        // whose insert returned -1. With an empty input both lists are empty and nothing changes.
        val toUpdate = partners.filterIndexed { index, _ -> results[index] == -1L }
        updatePartners(toUpdate)
    }


    @Delete
    suspend fun deletePartner(partner: Partner)

    @Query("DELETE FROM Partner")
    suspend fun deletePartners()

    @Query("SELECT * FROM Partner WHERE id = :id")
    suspend fun getPartner(id: Long): Partner?

    @Query("SELECT * FROM Partner WHERE id = :id")
    fun partnerById(id: Long): Flow<Partner?>?

    @Query("SELECT * FROM Partner ORDER BY createdAt DESC LIMIT :limit OFFSET :offset")
    suspend fun pagedPartners(limit: Int, offset: Int): List<Partner>

    /**
     * Room invalidates this source on any change to the Partner table, which makes the pager
     * reload.
     */
    @Query("SELECT * FROM Partner ORDER BY createdAt DESC")
    fun getPagingSourcePartners(): PagingSource<Int, Partner>

    @Query("SELECT * FROM Partner ORDER BY createdAt DESC")
    suspend fun getAllPartners(): List<Partner>

    @Query("SELECT * FROM Partner ORDER BY createdAt DESC")
    fun allPartners(): Flow<List<Partner>>

    @Query("SELECT COUNT(*) FROM Partner")
    suspend fun getCount(): Long
}
