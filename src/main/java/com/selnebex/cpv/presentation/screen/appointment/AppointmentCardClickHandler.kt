/*
 * Handles a click on an appointment card by toggling the shared selected-day and
 * selected-appointment state, then launching a coroutine that waits briefly and scrolls to a
 * stored position. The private class binds one card's state into an (Appointment) -> Any? callback
 * that forwards to the function.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import com.selnebex.cpv.data.entity.schedule.local.Appointment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each instance captures one card and the screen's shared states, so every invocation passes the
 * same arguments plus the clicked appointment.
 */
private class AppointmentCardClickHandler(
    val item: AppointmentCardItem,
    val scope: CoroutineScope,
    val selectedDay: MutableState<Any?>,
    val selectedAppointment: MutableState<Any?>,
    val scrollState: ScrollState,
    val scrollToPosition: MutableState<Any?>,
) : (Appointment) -> Any? {
    override fun invoke(appointment: Appointment) =
        appointmentScreenOnAppointmentClick(
            item,
            scope,
            selectedDay,
            selectedAppointment,
            scrollState,
            scrollToPosition,
            appointment,
        )
}

/**
 * The day-card click: a second click on the selected day clears the selection, any other selects
 * the day and its appointment; then the details are scrolled into view.
 */
@Suppress("UNCHECKED_CAST")
internal fun appointmentScreenOnAppointmentClick(
    item: AppointmentCardItem,
    scope: CoroutineScope,
    selectedDay: MutableState<Any?>,
    selectedAppointment: MutableState<Any?>,
    scrollState: ScrollState,
    scrollToPosition: MutableState<Any?>,
    appointment: Appointment,
): Job {
    if (selectedDay.value == item.date) {
        selectedAppointment.value = null
        selectedDay.value = null
    } else {
        selectedAppointment.value = appointment
        selectedDay.value = item.date
    }
    // The selection changes happen synchronously before launch, and the returned Job lets the
    // caller cancel or await the scroll.
    return scope.launch {
        // The unchecked cast only holds if scrollToPosition contains a non-null Int when it is
        // read after the delay; otherwise reading it fails at that point.
        scrollToPositionAfterDelay(scrollState, scrollToPosition as MutableState<Int>)
    }
}
