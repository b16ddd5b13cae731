/*
 * Fetches the schedule students for the given id from the repository. A null result becomes an
 * empty list, so callers always get a list.
 */
package com.selnebex.cpv.redesigned.domain.usecases.schedule

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent
import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository
import javax.inject.Inject

class ProvideTrainerStudentsUseCase @Inject constructor(
    private val scheduleRepository: ScheduleRepository
) : UseCase<Long, List<ScheduleStudent>>() {
    override suspend fun executeOnBackground(params: Long): List<ScheduleStudent> =
        scheduleRepository.fetchStudents(params) ?: listOf()

}
