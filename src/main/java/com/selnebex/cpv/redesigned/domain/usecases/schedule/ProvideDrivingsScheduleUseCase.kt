/*
 * Loads the stored user's driving schedule for the whole calendar month that contains the given
 * date. It groups the slots by local day, and each day's slots are sorted by time. It returns null
 * when no user is stored or the repository returns null.
 */
package com.selnebex.cpv.redesigned.domain.usecases.schedule

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.domain.source.remote.ScheduleRepository
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import javax.inject.Inject
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

class ProvideDrivingsScheduleUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val scheduleRepository: ScheduleRepository
) : UseCase<LocalDate, Map<LocalDate, List<ScheduleSlot>>?>() {
    override suspend fun executeOnBackground(params: LocalDate): Map<LocalDate, List<ScheduleSlot>>? {
        val user = storedUserRepository.getUserData() ?: return null
        val rangeStart = params.with(TemporalAdjusters.firstDayOfMonth())
        // The stop is one day past the month's last day, so it falls on day 1 of the next month.
        // For a 30-day month, that day is day 31 of the range counted from day 1.
        val rangeStop = params.with(TemporalAdjusters.lastDayOfMonth()).plusDays(1)

        // Slot instants are turned into local dates in DateFormatUtils.timeZone before grouping,
        // so a slot near midnight lands on that zone's day. Days without slots get no key.
        return scheduleRepository.fetchDrivingsSchedule(rangeStart, rangeStop, user.id)?.let { slots ->
            slots
                .groupBy { it.date.toLocalDateTime(DateFormatUtils.timeZone).toJavaLocalDateTime().toLocalDate() }
                .mapValues { entry -> entry.value.sortedBy { it.date } }
        }
    }
}
