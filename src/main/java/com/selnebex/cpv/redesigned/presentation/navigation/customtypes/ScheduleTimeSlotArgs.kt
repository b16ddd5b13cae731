/*
 * Groups a date with its time slots into one serializable argument; the date needs
 * LocalDateKSerializer to become a string.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.customtypes

import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import java.time.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleTimeSlotArgs(
    @Serializable(with = LocalDateKSerializer::class) val date: LocalDate,
    val timeSlots: List<ScheduleSlot>
)
