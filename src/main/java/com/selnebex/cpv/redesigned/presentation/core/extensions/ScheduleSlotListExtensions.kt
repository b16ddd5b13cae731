/*
 * Answers two questions about a list of schedule slots from each slot's status and userId.
 */
package com.selnebex.cpv.redesigned.presentation.core.extensions

import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot

fun List<ScheduleSlot>.hasAppointments(): Boolean = any {
    it.status.isOpen && it.userId != null
}

/**
 * all is true for an empty list, so no slots counts as full.
 */
fun List<ScheduleSlot>.isFullAppointments(): Boolean = all {
    it.status.isClosed || it.status.isCanceled
}
