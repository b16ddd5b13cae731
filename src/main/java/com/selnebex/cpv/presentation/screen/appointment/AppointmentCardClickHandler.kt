package com.selnebex.cpv.presentation.screen.appointment

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import com.selnebex.cpv.data.entity.schedule.local.Appointment

import kotlinx.coroutines.CoroutineScope

/**
 * Captures the screen state so an appointment click can be passed as a plain function; all
 * captured values are forwarded unchanged with the clicked appointment.
 */
private class AppointmentCardClickHandler(
    val item: AppointmentCardItem,
    val scope: CoroutineScope,
    val stateA: MutableState<Any?>,
    val stateB: MutableState<Any?>,
    val scrollState: ScrollState,
    val stateC: MutableState<Any?>,
) : (Appointment) -> Any? {
    override fun invoke(appointment: Appointment) =
        appointmentScreenOnAppointmentClick(
            item,
            scope,
            stateA,
            stateB,
            scrollState,
            stateC,
            appointment,
        )
}
