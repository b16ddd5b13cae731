/*
 * Room data-access interface for the Ticket table, with the same ignore-then-update upsert as the
 * other DAOs plus single-row insert, update and delete, per-category listing, and progress flag
 * updates that mark a ticket started, completed or completed correctly.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.redesigned.data.database.entity.Ticket

@Suppress("ConflictingOnColumnsInOnConflictClause")
@Dao
interface TicketDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTickets(tickets: List<Ticket>): List<Long>

    @Update
    suspend fun updateTickets(tickets: List<Ticket>)

    // Rows the insert ignored (id -1) already exist and are updated instead
    @Transaction
    suspend fun upsertTickets(tickets: List<Ticket>) {
        val insertResult = insertTickets(tickets)
        val updateList = tickets.filterIndexed { index, _ -> insertResult[index] == -1L }
        updateTickets(updateList)
    }

    @Update
    suspend fun updateTicket(ticket: Ticket)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertTicket(ticket: Ticket)

    @Delete
    suspend fun deleteTicket(ticket: Ticket)

    /**
     * Tickets whose id text contains K sort after all the others, and within each group rows
     * follow id order.
     */
    @Query("SELECT * FROM Ticket WHERE categoryId = :categoryId ORDER BY CASE WHEN id LIKE '%K%' THEN 1 ELSE 0 END, id")
    suspend fun getTickets(categoryId: Long?): List<Ticket>

    @Query("SELECT * FROM Ticket WHERE id = :id")
    suspend fun getTicket(id: Long?): Ticket?

    @Query("DELETE FROM Ticket")
    suspend fun deleteTickets()

    /**
     * Each status query also sets every lower flag, so completed implies started and completed
     * correct implies both; a null id matches no row because id = NULL is never true in SQL.
     */
    @Query("UPDATE Ticket SET isStarted = 1 WHERE id = :id")
    suspend fun setTicketStarted(id: Long?)

    @Query("UPDATE Ticket SET isStarted = 1, isCompleted = 1 WHERE id = :id")
    suspend fun setTicketCompleted(id: Long?)

    @Query("UPDATE Ticket SET isStarted = 1, isCompleted = 1, isCompletedCorrect = 1 WHERE id = :id")
    suspend fun setTicketCompletedCorrect(id: Long?)
}
