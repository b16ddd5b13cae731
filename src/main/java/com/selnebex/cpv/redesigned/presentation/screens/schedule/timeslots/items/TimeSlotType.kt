/*
 * Lets a single list mix time labels and slots, each tagged with a fresh random UUID.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items

import java.util.UUID

sealed class TimeSlotType(
    val uuid: UUID
) {
    /**
     * The uuid is not a data-class property, so equals ignores it and every copy gets a new one.
     */
    data class Slot(val slot: ScheduleTimeSlotItem) : TimeSlotType(UUID.randomUUID())
    data class Time(val time: String) : TimeSlotType(UUID.randomUUID())
}
