/*
 * Lists the states a schedule day cell can take. ScheduleSlotItem allows selection only for
 * EmptyAppointments and HasAppointments.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items

enum class ScheduleSlotState {
    OutOfMonth,
    Unavailable,
    EmptyAppointments,
    HasAppointments,
    FullAppointments,
}
