/*
 * Fetches the month's available driving slots and buckets them by the calendar date that each
 * slot's instant has in DateFormatUtils.timeZone.
 */
package com.selnebex.cpv.redesigned.domain.usecases.driving

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDrivingDay
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils

import javax.inject.Inject

import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Groups the slots of the given month ("yyyy-MM") into one entry per calendar day.
 */
class ProvideAvailableDrivingDaysUserCase @Inject constructor(
    private val drivingRepository: DrivingRepository
) : UseCase<String, List<AvailableDrivingDay>>() {

    /**
     * groupBy keeps the order in which each day first appears in the repository's list, and a slot
     * at 22:30 UTC falls on the next day when the zone is UTC+3.
     */
    override suspend fun executeOnBackground(params: String): List<AvailableDrivingDay> {
        return drivingRepository.fetchAvailableDaysFor(yearMonth = params)
            .groupBy { it.date.toLocalDateTime(DateFormatUtils.timeZone).toJavaLocalDateTime().toLocalDate() }
            .map { AvailableDrivingDay(it.key, it.value) }
    }
}
