/*
 * Room DAO for Appointment rows, read once through suspend calls or observed as Flows, optionally
 * filtered by userId. upsertAppointments pairs the conflict-ignoring batch insert with the batch
 * update in one transaction, and it depends on the insert's returned ids matching the input order.
 */
package com.selnebex.cpv.redesigned.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import kotlinx.coroutines.flow.Flow

@Dao
interface AppointmentDao {

    /**
     * Conflicting rows are skipped instead of failing the batch. The returned list holds each new
     * row id, or -1 for a skipped input, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAppointments(appointments: List<Appointment>): List<Long>

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAppointments(appointment: Appointment)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updateAppointment(appointment: Appointment)

    @Update(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun updateAppointment(appointment: List<Appointment>)

    @Query("DELETE FROM Appointment WHERE id = :id")
    suspend fun deleteAppointment(id: Int)

    @Delete
    suspend fun deleteAppointment(appointment: Appointment)

    @Query("DELETE FROM Appointment")
    suspend fun deleteAppointment()

    @Query("SELECT * FROM Appointment")
    fun allAppointments(): Flow<List<Appointment>>

    @Query("SELECT * FROM Appointment")
    suspend fun getAllAppointment(): List<Appointment>

    @Query("SELECT * FROM Appointment WHERE id = :id")
    suspend fun getAppointment(id: Long): Appointment

    @Query("SELECT * FROM Appointment WHERE userId = :userId")
    fun appointmentsByUserId(userId: Long): Flow<List<Appointment>>

    @Query("SELECT * FROM Appointment WHERE userId = :userId")
    suspend fun appointmentsByUserIdSync(userId: Long): List<Appointment>

    @Query("SELECT COUNT(*) FROM Appointment")
    suspend fun getCount(): Long

    /**
     * Example: for [A, B, C] where B's key already exists, the insert returns [r1, -1, r3], so
     * only B goes to the update. The transaction makes both steps commit or roll back together,
     * and an empty list changes nothing.
     */
    @Transaction
    suspend fun upsertAppointments(appointments: List<Appointment>) {
        val results = insertAppointments(appointments)
        val toUpdate = appointments.filterIndexed { index, _ -> results[index] == -1L }
        updateAppointment(toUpdate)
    }
}
