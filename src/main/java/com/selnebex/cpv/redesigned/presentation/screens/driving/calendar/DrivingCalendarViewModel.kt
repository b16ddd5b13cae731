/*
 * Runs the driving calendar screen: it shows a trainer, pages through months, marks the days the
 * backend reports as available, and lets the user pick one and go on with that day's times. On
 * start, load gets the trainer from the navigation route or from a use case, and at the same time
 * updateCalendarState fetches one month's available days and rebuilds the day grid. Paging,
 * selection and confirmation all read and change the shared screen state, while availableDaysCache
 * keeps the last fetched days so confirmation can look up the chosen day's times.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDrivingDay
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideAvailableDrivingDaysUserCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.CalendarGeneratorUtils
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarDayItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarStateItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class DrivingCalendarViewModel @Inject constructor(
    private val provideAvailableDrivingDaysUserCase: ProvideAvailableDrivingDaysUserCase,
    private val provideTrainerBriefInfoUseCase: ProvideTrainerBriefInfoUseCase,
    savedStateHandle: SavedStateHandle
) : BaseMVIViewModel<DrivingCalendarContract.State, DrivingCalendarContract.Event, DrivingCalendarContract.Effect>() {
    /**
     * Taken from the navigation route; when null, load fetches the trainer through the use case
     * instead.
     */
    private val trainerItem = savedStateHandle.toRoute<DrivingFlow.Calendar>(DrivingFlow.Calendar.typesMap).trainerItem
    /**
     * Fixed when the view model is created; it is the default month for the first load and the
     * lower bound for the previous-month button.
     */
    private val startMonth = LocalDate.now()
    /**
     * The calendar fetch in flight; it is cancelled before each new fetch and when the view model
     * is cleared.
     */
    private var updateCalendarStateJob: Job? = null
    /**
     * Replaced only by a successful fetch, so after a failure it still holds the previously loaded
     * month's days.
     */
    private var availableDaysCache = emptyList<AvailableDrivingDay>()

    override fun onCleared() {
        super.onCleared()
        updateCalendarStateJob?.cancel()
    }
    
    override fun createInitialState(): DrivingCalendarContract.State = DrivingCalendarContract.State(
        currentMonth = LocalDate.now(),
        trainerState = LoadingState.Loading,
        calendarState = LoadingState.Loading,
        isPreviousMonthButtonAvailable = false
    )

    init {
        load()
    }

    override fun handleEvents(event: DrivingCalendarContract.Event) {
        when (event) {
            // Refresh reloads the trainer and the month now on screen, not startMonth.
            DrivingCalendarContract.Event.Refresh -> load(currentState.currentMonth)
            DrivingCalendarContract.Event.ShowNextMonth -> onShowNextMonth()
            DrivingCalendarContract.Event.ShowPreviousMonth -> onShowPreviousMonth()
            is DrivingCalendarContract.Event.SelectCalendarDay -> onSelectCalendarDay(event.calendarDay)
            DrivingCalendarContract.Event.ConfirmChosenDate -> onConfirmChosenDate()
        }
    }

    private fun onShowNextMonth() {
        currentState.currentMonth
            .plusMonths(1)
            .let(::updateCalendarState)
    }

    /**
     * Nothing here stops paging before startMonth; only isPreviousMonthButtonAvailable in the
     * state reflects that limit.
     */
    private fun onShowPreviousMonth() {
        currentState.currentMonth
            .minusMonths(1)
            .let(::updateCalendarState)
    }

    private fun onSelectCalendarDay(calendarDay: CalendarDayItem) {
        // Days from neighbouring months, days with no availability, and a tap on the already
        // selected day leave the state unchanged.
        if (!calendarDay.isFromCurrentMonth || !calendarDay.isSelectable || calendarDay.isSelected) {
            return
        }
        // The tapped day (matched with ==) becomes the only selected day, and every other day is
        // cleared.
        setState {
            copy(
                calendarState = calendarState.mapSuccess { state ->
                    val updatedDays = state.calendarDays.map { day ->
                        if (day == calendarDay) day.copy(isSelected = true) else day.copy(isSelected = false)
                    }
                    state.copy(calendarDays = updatedDays)
                }
            )
        }
    }

    private fun onConfirmChosenDate() {
        // Each check returns quietly: the calendar must be loaded, the next-stage flag set, a day
        // selected, that day present in the cache, and its times non-empty.
        val state = currentState.calendarState.getSuccessOrNull() ?: return
        if (!state.isNextStageButtonAvailable) return
        val selectedDay = state.calendarDays.find { it.isSelected }?.day ?: return
        val selectedAvailableDrivingDay = availableDaysCache.find { it.day == selectedDay } ?: return
        if(selectedAvailableDrivingDay.times.isEmpty()) return
        setEffect {
            // The trainer is null here if the trainer state is still loading or failed.
            DrivingCalendarContract.Effect.NavigateToNextStage(
                times = selectedAvailableDrivingDay.times,
                trainer = currentState.trainerState.getSuccessOrNull()
            )
        }
    }

    /**
     * launch returns at once, so the calendar fetch in also starts without waiting for the trainer
     * request.
     */
    private fun load(month: LocalDate? = null) = viewModelScope.launch {
        if (trainerItem != null) {
            setState { copy(trainerState = LoadingState.Success(trainerItem)) }
        } else {
            provideTrainerBriefInfoUseCase(NoParams)
                .getOrNull()
                ?.let { trainer ->
                    setState {
                        // A missing avatarId gives an empty avatar URL through orEmpty.
                        copy(
                            trainerState = LoadingState.Success(
                                TrainerItem(
                                    fullName = trainer.name,
                                    avatarUrl = trainer.avatarId?.let(Constants.ApiUrl::downloadFileUrl).orEmpty(),
                                    firstName = trainer.firstName,
                                    secondName = trainer.secondName,
                                    phone = trainer.phone
                                )
                            )
                        )
                    }
                } ?: setState { copy(trainerState = LoadingState.Error) }
        }
    }
        .also { updateCalendarState(month ?: startMonth) }

    private fun updateCalendarState(month: LocalDate) {
        setState {
            copy(
                currentMonth = month,
                calendarState = LoadingState.Loading,
                isPreviousMonthButtonAvailable = month > startMonth
            )
        }
        // Cancelling the previous job means a fetch for a month the user has left stops instead of
        // going on alongside the new one.
        updateCalendarStateJob?.cancel()
        updateCalendarStateJob = viewModelScope.launch {
            createCalendarDays(month).let { days ->
                setState {
                    copy(
                        calendarState = if (days != null) {
                            LoadingState.Success(CalendarStateItem(calendarDays = days))
                        } else {
                            LoadingState.Error
                        }
                    )
                }
            }
        }
    }

    /**
     * Returns null when the request fails, which updateCalendarState turns into
     * LoadingState.Error.
     */
    private suspend fun createCalendarDays(month: LocalDate) = DateFormatUtils
        .formatToCalendarDaysRequest(month)
        .let { provideAvailableDrivingDaysUserCase(it) }
        .getOrNull()
        ?.let { availableDrivingDays ->
            availableDaysCache = availableDrivingDays
            // Each generated grid day is mapped with the fetched list; the selection always starts
            // empty.
            CalendarGeneratorUtils.createMonthDays(month)
                .map { day -> createCalendarDay(day, month, availableDrivingDays) }
        }

    /**
     * isFromCurrentMonth compares only the Month value, not the year; isSelectable is true when
     * any fetched day has the same date.
     */
    private fun createCalendarDay(
        day: LocalDate,
        currentMonth: LocalDate,
        drivingDays: List<AvailableDrivingDay>
    ) = CalendarDayItem(
        day = day,
        isFromCurrentMonth = day.month == currentMonth.month,
        isSelectable = drivingDays.any { it.day == day },
        isSelected = false
    )
}
