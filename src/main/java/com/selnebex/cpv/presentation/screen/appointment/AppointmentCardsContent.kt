/*
 * Lays out appointment day cards two per row, or a placeholder when the list is empty. Each card
 * gets a click handler that toggles the selected day and appointment. The selection lives in
 * MutableState objects shared with the caller, and a coroutine then asks for a scroll. The
 * top-level helpers are the only code here that reads or writes the selected day and appointment.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The three MutableState parameters belong to the caller, so changes made here are visible to
 * whoever created them.
 */
internal class AppointmentCardsContent(
    private val appointments: List<AppointmentCardItem>,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState,
    private val selectedDay: MutableState<String?>,
    private val selectedAppointment: MutableState<Appointment?>,
    private val scrollToPosition: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier){
            if (appointments.isEmpty()){
                NoAppointmentsPlaceholder()
            }
            else {
                // Two day cards per row
                appointments.chunked(2).forEach { pair ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With an odd count the last row holds one card; for example, 5 items
                        // chunk into rows of 2, 2 and 1.
                        pair.forEach{ appointment ->
                            val date = appointment.date
                            // The lambda is rebuilt only when the item, scope or scroll state
                            // changes; the selection states are read through .value at click time,
                            // so it still sees current values.
                            val onClick: (Appointment) -> Unit = remember(appointment, scope, scrollState) {
                                { appointmentClicked: Appointment ->
                                    // Clicking the already selected day clears the selection
                                    if (getSelectedDay(selectedDay) == appointment.date) {
                                        setSelectedAppointment(selectedAppointment, null)
                                        setSelectedDay(selectedDay, null)
                                    } else {
                                        setSelectedAppointment(selectedAppointment, appointmentClicked)
                                        setSelectedDay(selectedDay, appointment.date)
                                    }
                                    // This runs after either branch, so selecting and clearing
                                    // both start the scroll.
                                    scope.launch {
                                        scrollToPositionAfterDelay(scrollState, scrollToPosition)
                                    }
                                }
                            }
                            DayForAppointmentCard(date, appointment, onClick)
                        }
                    }
                }
            }
        }
    }
}

internal fun getSelectedDay(selectedDay: MutableState<String?>): String? = selectedDay.value

/**
 * Writing .value notifies Compose readers of this state, so they recompose.
 */
internal fun setSelectedDay(selectedDay: MutableState<String?>, value: String?) {
    selectedDay.value = value
}

internal fun setSelectedAppointment(
    selectedAppointment: MutableState<Appointment?>,
    value: Appointment?
) {
    // Passing null clears the selection; this is the path used when the selected day is clicked
    // again.
    selectedAppointment.value = value
}
