/*
 * Declares suspending schedule reads for one trainer id: that trainer's students, and the driving
 * slots between a start and an end LocalDate. Both may return null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent
import java.time.LocalDate

interface ScheduleRepository {

    suspend fun fetchStudents(trainerId: Long): List<ScheduleStudent>?

    suspend fun fetchDrivingsSchedule(
        startDate: LocalDate,
        endDate: LocalDate,
        trainerId: Long
    ): List<ScheduleSlot>?
}
