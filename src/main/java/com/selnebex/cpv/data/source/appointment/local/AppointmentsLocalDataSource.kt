/*
 * Gives the app's appointment reads and writes on the local WheelDatabase by handing each call to
 * its appointment DAO unchanged. Methods that return Flow give streams that callers collect, while
 * the suspend methods return one result per call.
 */
package com.selnebex.cpv.data.source.appointment.local

import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import kotlinx.coroutines.flow.Flow

class AppointmentsLocalDataSource(private val local: WheelDatabase) {

    fun allAppointments(): Flow<List<Appointment>> {
        return local.appointmentDao().allAppointments()
    }

    fun appointmentsByUserId(userId: Long): Flow<List<Appointment>> {
        return local.appointmentDao().appointmentsByUserId(userId)
    }

    /**
     * One-shot counterpart of appointmentsByUserId: it suspends until the current list is read,
     * instead of returning a stream.
     */
    suspend fun appointmentsByUserIdSync(userId: Long): List<Appointment> {
        return local.appointmentDao().appointmentsByUserIdSync(userId)
    }

    suspend fun appointmentById(appointmentId: Long): Appointment {
        return local.appointmentDao().getAppointment(appointmentId)
    }

    suspend fun deleteAppointmentById(appointmentId: Int) {
        local.appointmentDao().deleteAppointment(appointmentId)
    }

    /**
     * Hands the whole list to the DAO in a single call.
     */
    suspend fun upsertAppointments(appointments: List<Appointment>) {
        local.appointmentDao().upsertAppointments(appointments)
    }
}
