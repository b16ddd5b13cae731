/*
 * Drives a month calendar screen where the user picks a day from a driving schedule. Screen events
 * arrive in handleEvents. Refresh and month changes go through updateScheduleState, which shows
 * Loading, cancels any earlier load, fetches the month's slots and turns each calendar date into a
 * ScheduleSlotItem. The fetched map is kept in slotsCache, so submitting a selected day navigates
 * with that day's slots without fetching again. Selection only changes isSelected flags inside a
 * Success state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.main

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.domain.usecases.schedule.ProvideDrivingsScheduleUseCase
import com.selnebex.cpv.redesigned.presentation.core.extensions.hasAppointments
import com.selnebex.cpv.redesigned.presentation.core.extensions.isFullAppointments
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.CalendarGeneratorUtils
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainContract.State
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleSlotItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleSlotState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.items.ScheduleStateItem
import java.time.LocalDate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class ScheduleMainViewModel @Inject constructor(
    private val provideDrivingsScheduleUseCase: ProvideDrivingsScheduleUseCase
) : BaseMVIViewModel<State, Event, Effect>() {

    /**
     * Holds the map from the last successful fetch and is replaced on each success. A failed fetch
     * leaves the previous map in place.
     */
    private var slotsCache: Map<LocalDate, List<ScheduleSlot>>? = null
    private var updateScheduleStateJob: Job? = null
    /**
     * This is the lower bound for the previous-month button. For example, if it starts on Mar 15,
     * moving next gives Apr 15, which is after it, so the button is enabled. Moving back to Mar 15
     * is not after it, so the button is disabled.
     */
    private val startMonth = LocalDate.now()

    /**
     * Loading is shown until a Refresh or month event calls updateScheduleState, because nothing
     * here starts a load.
     */
    override fun createInitialState(): State =
        State(
            scheduleState = LoadingState.Loading,
            currentMonth = LocalDate.now(),
            isPreviousMonthButtonAvailable = false,
        )

    override fun handleEvents(event: Event) {
        when (event) {
            Event.Refresh -> onRefresh()
            Event.ShowPreviousMonth -> onShowPreviousMonth()
            Event.ShowNextMonth -> onShowNextMonth()
            is Event.SelectScheduleSlot -> onSelectScheduleSlot(event.slot)
            Event.SubmitSelectedSlot -> onSubmitSelectedSlot()
        }
    }

    private fun onRefresh() {
        updateScheduleState(currentState.currentMonth)
    }

    private fun onShowPreviousMonth() {
        updateScheduleState(currentState.currentMonth.minusMonths(1))
    }

    private fun onShowNextMonth() {
        updateScheduleState(currentState.currentMonth.plusMonths(1))
    }

    private fun onSelectScheduleSlot(slot: ScheduleSlotItem) {
        // A tap on a day that is not selectable is ignored, and the current selection stays
        // unchanged.
        if (!slot.isSelectable()) return

        // Every item not equal to the tapped one loses isSelected. When the state is not Success,
        // mapSuccess leaves it as it is.
        setState {
            copy(
                scheduleState = scheduleState.mapSuccess { scheduleState ->
                    scheduleState.copy(
                        calendarDays = scheduleState.calendarDays.map { i -> i.copy(isSelected = i == slot) }
                    )
                }
            )
        }

    }

    private fun onSubmitSelectedSlot() {
        val selectedSlot = currentState.scheduleState.getSuccessOrNull()
            ?.calendarDays
            ?.firstOrNull { it.isSelected } ?: return

        // Submission stops silently when the cache has no entry for the selected day.
        val slots = slotsCache?.get(selectedSlot.day) ?: return
        setEffect { Effect.NavigateToTimeSlots(date = selectedSlot.day, slots = slots) }
    }

    private fun updateScheduleState(month: LocalDate) {
        setState {
            copy(
                scheduleState = LoadingState.Loading,
                currentMonth = month,
                isPreviousMonthButtonAvailable = month > startMonth
            )
        }

        // Cancelling the previous job keeps a slower response for an older month from overwriting
        // the state of the month now shown.
        updateScheduleStateJob?.cancel()
        updateScheduleStateJob = viewModelScope.launch {
            val scheduleState = createSchedule(month)

            setState {
                copy(
                    scheduleState = if (scheduleState == null) {
                        LoadingState.Error
                    } else {
                        LoadingState.Success(ScheduleStateItem(calendarDays = scheduleState))
                    }
                )
            }
        }
    }

    private suspend fun createSchedule(month: LocalDate): List<ScheduleSlotItem>? {
        // A failed fetch returns null here, before slotsCache is touched.
        val slots = provideDrivingsScheduleUseCase(month).getOrNull() ?: return null
        slotsCache = slots
        // Builds one item per date from createMonthDays, and each date's state comes from the
        // freshly fetched map.
        return CalendarGeneratorUtils.createMonthDays(month).map { date ->
            createScheduleSlot(month, date, slots)
        }
    }

    private fun createScheduleSlot(
        month: LocalDate,
        day: LocalDate,
        slots: Map<LocalDate, List<ScheduleSlot>>
    ): ScheduleSlotItem {
        return ScheduleSlotItem(
            day = day,
            state = evaluateSlotState(month, day, slots[day]),
            isSelected = false
        )
    }

    /**
     * Slot data for a day is checked before its month. For a March view, Feb 28 with slots becomes
     * Full, Has or Empty, Feb 28 without slots becomes OutOfMonth, and Mar 10 without slots
     * becomes Unavailable. Full is tested before Has, so a full day never shows as
     * HasAppointments.
     */
    private fun evaluateSlotState(month: LocalDate, day: LocalDate, slots: List<ScheduleSlot>?): ScheduleSlotState {
        return when {
            slots != null -> when {
                slots.isFullAppointments() -> ScheduleSlotState.FullAppointments
                slots.hasAppointments() -> ScheduleSlotState.HasAppointments
                else -> ScheduleSlotState.EmptyAppointments
            }

            day.month != month.month -> ScheduleSlotState.OutOfMonth
            else -> ScheduleSlotState.Unavailable
        }
    }

}
