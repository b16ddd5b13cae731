/*
 * Shows the schedule date string from the state, already formatted by the view model, as a
 * full-width text row inside a lazy list item, using subtitle1 typography and the mainDark colour.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotsStateItem
import com.selnebex.cpv.redesigned.presentation.theme.mainDark

@Composable
fun LazyItemScope.TimeSlotDateLabel(state: ScheduleTimeSlotsStateItem) {
    Text(
        text = state.date,
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.subtitle1,
        color = mainDark
    )
}
