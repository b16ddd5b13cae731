/*
 * Lists the five states a schedule slot can be in.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items

enum class TimeSlotState {
    Open, Assigned, Finished, Closed, Canceled
}
