/*
 * Draws one row of the time-slot list by index. A time entry shows as a full-width text label, and
 * a slot entry as a full-width card of fixed height that reports clicks.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.TimeSlotType

@Composable
fun LazyItemScope.TimeSlotsListItem(
    items: List<TimeSlotType>,
    index: Int,
    onSlotClick: (ScheduleTimeSlotItem) -> Unit,
) {
    // The index must be within items. The when is exhaustive over the two entry types this branch
    // handles.
    when (val item = items[index]) {
        is TimeSlotType.Time -> TimeLabel(
            modifier = Modifier.fillMaxWidth(),
            text = item.time
        )

        is TimeSlotType.Slot -> SlotLabel(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp),
            slot = item.slot,
            onClick = { onSlotClick(item.slot) }
        )
    }
}
