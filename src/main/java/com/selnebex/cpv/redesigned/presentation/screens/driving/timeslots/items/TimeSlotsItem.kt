/*
 * Screen model holding the offered slots, each paired with its formatted label, plus the current
 * selection.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.items

import kotlinx.datetime.Instant

data class TimeSlotsItem(
    val availableTimeSlots: List<TimeSlot>,
    val selectedTimeSlot: TimeSlot?
) {

    /**
     * True whenever a slot is chosen.
     */
    val isNextStageButtonAvailable: Boolean
        get() = selectedTimeSlot != null

    data class TimeSlot(val time: Instant, val formatedTime: String)
}
