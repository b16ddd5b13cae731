package com.selnebex.cpv.redesigned.presentation.screens.schedule.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Legend content shown inside the schedule calendar.
 */
internal val calendarLegendContent: @Composable ColumnScope.() -> Unit = {
    ScheduleCalendarLegend(Modifier.fillMaxWidth().padding(horizontal = 8.dp))
}
