/*
 * Drives the first booking step from DrivingCalendarViewModel. The screen collects the view
 * model's state with the lifecycle and sends calendar actions back as DrivingCalendarContract
 * events through setEvent. A LaunchedEffect hands each effect, together with onTimeSlotsClick, to
 * handleNavigateToNextStageEffect. The list holds a sticky top bar, a trainer card once the
 * trainer has loaded, and the calendar card. CalendarCard gets from its caller the month, the day
 * states and the previous-month flag, and works out each day's colour and whether it can be
 * tapped.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.presentation.components.CalendarView
import com.selnebex.cpv.redesigned.presentation.components.DayView
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.dayViewTextStyle
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarDayItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarStateItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.StageIndicator
import com.selnebex.cpv.redesigned.presentation.theme.blue50
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.white
import java.time.LocalDate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * First stage of booking: the trainer card and the month's days, the days with free slots
 * selectable; confirming the chosen day opens its time slots.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrivingCalendarScreen(
    onTimeSlotsClick: (List<AvailableDriving>, TrainerItem?) -> Unit,
    onBackClick: () -> Unit,
    viewModel: DrivingCalendarViewModel = hiltViewModel()
) {
    // The state is collected only while the lifecycle is at least started, so the list does not
    // react to changes while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on the view model, so the effect collector starts once and is not restarted on
    // recomposition. launchIn(this) ties it to the effect's scope, so collection stops when the
    // screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            handleNavigateToNextStageEffect(effect, onTimeSlotsClick)
        }.launchIn(this)
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The item classes are called from lambdas: Compose does not compile a class's composable
        // function supertype into the form that LazyColumn invokes.
        stickyHeader(key = "driving calendar top bar") { StickyTitleHeader(onBackClick)(this) }
        // The trainer card appears only once the trainer has loaded. While the trainer is loading
        // or has failed, the list has no trainer item at all.
        if (state.trainerState is LoadingState.Success) {
            item(key = "driving calendar trainer") { TrainerCardItem(state)(this) }
        }
        // The calendar item is always present. Its loading, error and refresh handling come from
        // the calendarState passed down to CalendarView, not from separate list items.
        item(key = "driving calendar") { CalendarCardItem(state, viewModel::setEvent)(this) }
    }
}

/**
 * Every control in the card maps to one DrivingCalendarContract event passed to onSetState. The
 * card keeps no state of its own; the month, the day states and the previous-month flag all come
 * from the caller.
 */
@Composable
internal fun CalendarCard(
    currentMonth: LocalDate,
    calendarState: LoadingState<CalendarStateItem>,
    isPreviousMonthButtonAvailable: Boolean,
    onSetState: (DrivingCalendarContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.padding(horizontal = 16.dp),
        shape = MaterialTheme.shapes.medium
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            StageIndicator(
                stage = 1,
                modifier = Modifier.fillMaxWidth()
            )
            // Month paging and refresh only send events; the new month and its day states come
            // back through the caller's state.
            CalendarView(
                calendarState = calendarState,
                month = currentMonth,
                canGoToPreviousMonth = isPreviousMonthButtonAvailable,
                onPreviousMonthClick = { onSetState(DrivingCalendarContract.Event.ShowPreviousMonth) },
                onNextMonthClick = { onSetState(DrivingCalendarContract.Event.ShowNextMonth) },
                onRefreshCalendar = { onSetState(DrivingCalendarContract.Event.Refresh) },
                modifier = Modifier.fillMaxWidth(),
                dayComponent = { day ->
                    DayView(
                        day = day.day,
                        onClick = { onSetState(DrivingCalendarContract.Event.SelectCalendarDay(day)) },
                        color = if (day.isSelected) blueMaterial500 else white,
                        enabled = day.isFromCurrentMonth && day.isSelectable,
                        modifier = Modifier.size(32.dp),
                        style = dayViewTextStyle.copy(
                            color = day.dayTextColor(),
                            fontWeight = if (day.isSelectable && day.isFromCurrentMonth) FontWeight.SemiBold else FontWeight.Normal
                        )
                    )
                }
            )
            // The button is shown once the month has loaded; it is enabled when a day is chosen.
            (calendarState as? LoadingState.Success)?.value?.let { item ->
                FilledTextButton(
                    onClick = { onSetState(DrivingCalendarContract.Event.ConfirmChosenDate) },
                    enabled = item.isNextStageButtonAvailable,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                ) {
                    NextStageButtonContent(item)(this)
                }
            }
        }
    }
}

/**
 * Days with free slots are drawn in the accent colour, the others faded; days of other months
 * fainter still.
 */
private fun CalendarDayItem.dayTextColor(): Color = when {
    // The order of checks matters. A selected day is white, to stand out on its accent background.
    // A selectable day from a neighbouring month is still drawn faint, because the month test
    // comes before isSelectable; this matches the rule that only current-month days can be tapped.
    isSelected -> white
    !isFromCurrentMonth -> blue50.copy(alpha = 0.4f)
    isSelectable -> blueMaterial500
    else -> blue50
}
