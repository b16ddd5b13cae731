/*
 * Puts the remote appointment calls and the local store behind one class. Reads of stored
 * appointments go straight to the local source. Fetching a month's available slots or booking one
 * writes any returned appointments into the local store, then reports success as a Boolean from
 * the HTTP status. Fetching my appointments or one appointment returns the body without storing
 * it. Leaving an appointment changes only the server, so callers also need
 * removeLocalAppointmentById.
 */
package com.selnebex.cpv.data.source.appointment

import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.data.source.appointment.local.AppointmentsLocalDataSource
import com.selnebex.cpv.data.source.appointment.remote.AppointmentsRemoteDataSource

class AppointmentsRepository(
    private val remote: AppointmentsRemoteDataSource,
    private val local: AppointmentsLocalDataSource
) {
    fun allAppointments() = local.allAppointments()
    fun appointmentsByUserId(userId: Long) = local.appointmentsByUserId(userId)

    suspend fun appointmentsByUserIdSync(userId: Long) = local.appointmentsByUserIdSync(userId)

    suspend fun appointmentById(appointmentId: Long) = local.appointmentById(appointmentId)

    suspend fun removeLocalAppointmentById(id: Int) = local.deleteAppointmentById(id)

    /**
     * Returns null when either the remote call or its body is null; nothing is cached locally.
     */
    suspend fun fetchMyAppointments(token: String) =
        remote.getMyAppointments(token)?.body()

    suspend fun fetchAppointmentById(token: String, id: Int) =
        remote.getAppointment(token, id)?.body()

    /**
     * Retrofit gives a body only on a 2xx reply, so storing happens on success; the result is true
     * only for status 200, and false when the remote source returns null.
     */
    suspend fun fetchAppointmentsByMonth(token: String, month: String) =
        remote.getAvailableAppointmentsByMonth(token, month)?.also {
            if (it.body() != null) {
                local.upsertAppointments(it.body()!!)
            }
        }?.code() == 200

    suspend fun upsertAppointments(list: List<Appointment>) = local.upsertAppointments(list)

    /**
     * A null response gives null in 200..201, which Kotlin evaluates as false.
     */
    suspend fun scheduleAppointment(token: String, id: Int) =
        remote.scheduleAppointment(token, id)?.also {
            if (it.body() != null) {
                upsertAppointments(listOf(it.body()!!))
            }
        }?.code() in 200..201

    /**
     * Does not touch the local store.
     */
    suspend fun removeAppointment(token: String, id: Int) =
        remote.removeAppointment(token, id)?.code() in 200..201
}
