/*
 * A column stacks a header row, with the date and a close button, over the slot's time and a
 * full-width booking button. The time and button show only when appointment is non-null. The time
 * comes from parsing appointment.date with DateTimeUtils and formatting it as HH:mm in the device
 * locale. Booking and closing both run from a single click.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.common.DateTimeUtils
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Details of the tapped day: its first free slot and a button that books it; with no slot only
 * the day and the close button show.
 */
@Composable
fun SelectedAppointmentCard(
    sendEvent: (AppointmentsViewModel.Event) -> Unit,
    date: String,
    appointment: Appointment?,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the date all the width the close button leaves, so a long date
            // wraps instead of pushing the button out of the row.
            Text(
                text = date,
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            IconButton(onClick = onClose) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = "Close")
            }
        }
        appointment?.let {
            // When the parser returns null, only the time line is dropped and the booking button
            // below still shows; HH is 24-hour, so a 2:30 pm slot reads 14:30.
            DateTimeUtils.parseStringAsAppointmentDate(it.date)?.let { calendar ->
                Text(
                    text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time),
                    fontSize = 16.sp
                )
            }
            // Sends the booking event with the appointment id first and only then calls onClose,
            // both in the same click.
            Button(
                onClick = {
                    sendEvent(AppointmentsViewModel.Event.OnAppointmentsItem(it.id))
                    onClose()
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary)
            ) {
                Text(
                    text = stringResource(id = R.string.driving_confirmation_create_appointment_button_label),
                    color = Color.White,
                    fontSize = 16.sp
                )
            }
        }
    }
}
