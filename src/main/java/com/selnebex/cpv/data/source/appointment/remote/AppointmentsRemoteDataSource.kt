/*
 * Sends authorised appointment requests through ApiService, putting "Bearer " before the caller's
 * token. Every method catches any exception, prints its stack trace and returns null. A null
 * result therefore means the call threw, while a non-null Response can still hold an HTTP error
 * status that callers must check.
 */
package com.selnebex.cpv.data.source.appointment.remote

import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.data.source.api.ApiService
import retrofit2.Response

class AppointmentsRemoteDataSource(
    private val apiService: ApiService
) {
    /**
     * The try block is the function's value: the Response when the call returns, null from the
     * catch.
     */
    suspend fun getAppointment(token: String?, id: Int): Response<Appointment>? = try {
        apiService.getAppointment("Bearer $token", id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The month string goes to the API as given, so its format is whatever the API expects.
     */
    suspend fun getAvailableAppointmentsByMonth(
        token: String?,
        month: String): Response<List<Appointment>>? = try {
        apiService.getAvailableAppointmentsByMonth("Bearer $token", month)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    suspend fun getMyAppointments(token: String?): Response<List<Appointment>>? = try {
        apiService.getMyAppointments("Bearer $token")
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    suspend fun scheduleAppointment(token: String?, id: Int): Response<Appointment>? = try {
        apiService.scheduleAppointment("Bearer $token", id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * The Unit body means only the Response status shows whether removal succeeded.
     */
    suspend fun removeAppointment(token: String?, id: Int): Response<Unit>? = try {
        apiService.removeAppointment("Bearer $token", id)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
