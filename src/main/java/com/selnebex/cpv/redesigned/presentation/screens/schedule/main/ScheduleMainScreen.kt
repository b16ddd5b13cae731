/*
 * Renders the schedule's main screen: a month calendar where the user picks a day, then continues
 * to that day's time slots. State flows one way from the view model's uiState into the stateless
 * content, and every user action goes back as an Event through setEvent. Navigation is driven by
 * the view model's effect stream, so the screen never decides on its own when to open the
 * time-slot list. Each day cell gets its colors, font weight and appointment dot from its
 * ScheduleSlotItem state and selection flag. The submit button is shown only once the schedule has
 * loaded.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.components.CalendarView
import com.selnebex.cpv.redesigned.presentation.components.DayView
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.LegendLabel
import com.selnebex.cpv.redesigned.presentation.components.dayViewTextStyle
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainContract.State
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleSlotItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleSlotState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleStateItem
import com.selnebex.cpv.redesigned.presentation.theme.Blue50
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.MainRed
import com.selnebex.cpv.redesigned.presentation.theme.VividOrange
import com.selnebex.cpv.redesigned.presentation.theme.White

import java.time.LocalDate

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun ScheduleMainScreen(
    onNavigateBack: () -> Unit,
    onNavigateToTimeSlots: (date: LocalDate, slots: List<ScheduleSlot>) -> Unit,
    viewModel: ScheduleMainViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop while the screen is below STARTED
    // and resume afterwards, with recomposition driven by each new state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Effects are collected in this effect's coroutine scope, so collection is cancelled when the
    // screen leaves composition and restarts if a different view model instance is supplied.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                is Effect.NavigateToTimeSlots -> onNavigateToTimeSlots(
                    effect.date,
                    effect.slots,
                )
            }
        }.launchIn(this)
    }

    // Keyed on the view model, so a Refresh is sent every time this screen enters composition with
    // it, not just once per view model lifetime.
    LaunchedEffect(viewModel) {
        viewModel.setEvent(Event.Refresh)
    }

    ScheduleMainScreenContent(
        state = state,
        onSendEvent = viewModel::setEvent,
        onNavigateBack = onNavigateBack,
        modifier = Modifier
            .fillMaxSize(),
    )
}

/**
 * stickyHeader is an experimental foundation API, which is why the opt-in is needed here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ScheduleMainScreenContent(
    state: State,
    onSendEvent: (Event) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only two keyed entries exist, so the 16dp spacing applies between the top bar and the
    // calendar card and at the bottom padding.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // As a sticky header, the top bar stays pinned at the top while the calendar card scrolls
        // beneath it.
        stickyHeader(key = "schedule main top bar") {
            RoundedTopBar(
                label = stringResource(R.string.schedule_main_top_bar_label),
                modifier = Modifier.fillMaxWidth(),
                onNavigateBack = onNavigateBack,
            )
        }
        item(key = "schedule calendar") {
            ScheduleCalendar(
                month = state.currentMonth,
                schedule = state.scheduleState,
                isSwitchButtonAvailable = state.isPreviousMonthButtonAvailable,
                onSendEvent = onSendEvent,
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * Card wrapping the calendar and submit button; it only translates calendar callbacks into Events
 * and leaves all logic to the view model.
 */
@Composable
private fun ScheduleCalendar(
    month: LocalDate,
    schedule: LoadingState<ScheduleStateItem>,
    isSwitchButtonAvailable: Boolean,
    onSendEvent: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 24.dp,
                    horizontal = 16.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The calendar receives the whole LoadingState, so its own loading, error and refresh
            // presentation depends on that state; onRefreshCalendar sends the same Refresh event
            // used on first entry.
            CalendarView(
                calendarState = schedule,
                month = month,
                canGoToPreviousMonth = isSwitchButtonAvailable,
                onPreviousMonthClick = { onSendEvent(Event.ShowPreviousMonth) },
                onNextMonthClick = { onSendEvent(Event.ShowNextMonth) },
                onRefreshCalendar = { onSendEvent(Event.Refresh) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                header = calendarLegendContent,
                dayComponent = { slot ->
                    Box(
                        modifier = Modifier
                            .size(38.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // A click sends the whole slot to the view model, which decides the
                        // selection; cells that are not selectable are disabled and cannot send
                        // it.
                        DayView(
                            day = slot.day,
                            onClick = { onSendEvent(Event.SelectScheduleSlot(slot)) },
                            color = slot.slotViewColor(),
                            enabled = slot.isSelectable(),
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .size(32.dp),
                            style = dayViewTextStyle.copy(
                                color = slot.slotTextColor(),
                                fontWeight = when (slot.state) {
                                    // Days outside the shown month use normal weight, and together
                                    // with their faded text color this sets them apart from the
                                    // semibold days of the current month.
                                    ScheduleSlotState.OutOfMonth -> FontWeight.Normal
                                    else -> FontWeight.SemiBold
                                },
                            ),
                        )
                        // The orange dot marks only days with some appointments; full days are
                        // marked by the red background from slotViewColor instead.
                        if (slot.state == ScheduleSlotState.HasAppointments) {
                            Box(
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .background(
                                        color = VividOrange,
                                        shape = CircleShape,
                                    )
                                    .size(6.dp),
                            )
                        }
                    }
                },
            )
            // The button is drawn only when the schedule state yields a loaded item; while loading
            // or after a failure there is no button at all, not a disabled one.
            schedule.getSuccessOrNull()?.let {
                FilledTextButton(
                    onClick = { onSendEvent(Event.SubmitSelectedSlot) },
                    enabled = it.isNextScreenButtonAvailable(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                ) {
                    // The same availability flag goes to both the button and its text, so the
                    // label styling matches the button's enabled state.
                    FilledButtonText(
                        text = stringResource(R.string.schedule_main_next_screen_button_label),
                        enabled = it.isNextScreenButtonAvailable(),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                    )
                }
            }
        }
    }
}

/**
 * Legend pairing the two marker colors with their meaning: orange matches the appointment dot and
 * red matches the background of full days.
 */
@Composable
internal fun ScheduleCalendarLegend(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LegendLabel(
            label = stringResource(R.string.schedule_main_slot_has_appointments_legend_label),
            color = VividOrange,
        )
        LegendLabel(
            label = stringResource(R.string.schedule_main_slot_full_appointments_legend_label),
            color = MainRed,
        )
    }
}

/**
 * Selection wins over state: a selected full day is drawn blue, not red, and every other
 * unselected day is drawn on white.
 */
private fun ScheduleSlotItem.slotViewColor(): Color {
    return when {
        isSelected -> BlueMaterial500
        state == ScheduleSlotState.FullAppointments -> MainRed
        else -> White
    }
}

/**
 * Paired with slotViewColor so text stays readable. Selected and full days get white text on their
 * blue or red backgrounds. For example, an unselected OutOfMonth day gets Blue50 at 0.4 alpha on
 * white, which fades it relative to Unavailable days in plain Blue50.
 */
private fun ScheduleSlotItem.slotTextColor(): Color {
    return if (isSelected) {
        White
    } else {
        when (state) {
            ScheduleSlotState.OutOfMonth -> Blue50.copy(alpha = 0.4f)
            ScheduleSlotState.Unavailable -> Blue50
            ScheduleSlotState.EmptyAppointments,
            ScheduleSlotState.HasAppointments -> BlueMaterial500
            ScheduleSlotState.FullAppointments -> White
        }
    }
}
