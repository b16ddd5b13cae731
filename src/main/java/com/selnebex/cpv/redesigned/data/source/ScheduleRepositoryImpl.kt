/*
 * Fetches a trainer's driving schedule and known students from the remote API and maps the
 * response bodies to domain types. When a response has no body, each method returns null instead
 * of throwing.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent
import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository
import java.time.LocalDate
import javax.inject.Inject

class ScheduleRepositoryImpl @Inject constructor(
    private val api: CoreApi
): ScheduleRepository {
    override suspend fun fetchDrivingsSchedule(
        startDate: LocalDate,
        endDate: LocalDate,
        trainerId: Long,
    ): List<ScheduleSlot>? {
        // Each slot is mapped on its own; if Retrofit gives no body (for example, on a non-success
        // response), the whole result is null, not an empty list.
        return api.fetchDrivingsSchedule(startDate, endDate, trainerId).body()?.map { it.toDomain() }
    }
    override suspend fun fetchStudents(trainerId: Long): List<ScheduleStudent>? {
        // Only users with the student role value are requested for this trainer, and the whole
        // list is converted in one call.
        return api.fetchTrainerKnownUsers(UserRole.Student.value, trainerId).body()?.toScheduleStudents()
    }

}
