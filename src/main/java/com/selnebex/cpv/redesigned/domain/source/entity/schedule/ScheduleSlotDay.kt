/*
 * Pairs one calendar day with a list of schedule slots.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.schedule

import java.time.LocalDate

data class ScheduleSlotDay(
    val day: LocalDate,
    val slots: List<ScheduleSlot>,
)
