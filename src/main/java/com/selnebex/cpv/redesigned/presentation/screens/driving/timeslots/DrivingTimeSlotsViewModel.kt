/*
 * Drives the driving time-slot picker: it reads the offered times and an optional trainer from the
 * navigation route and fills the MVI state for the screen. Loading runs once from init. The
 * trainer comes from the route when present, otherwise from the brief-info use case, and the state
 * shows an error when that yields nothing. Select events replace the chosen slot. Confirm looks up
 * the chosen instant among the route times before emitting navigation with that entry.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.selnebex.cpv.common.Constants
import com.selnebex.cpv.common.getOrNull
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.core.extensions.getSuccessOrNull
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.usecases.ProvideTrainerBriefInfoUseCase
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.items.TimeSlotsItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant

@HiltViewModel
class DrivingTimeSlotsViewModel @Inject constructor(
    private val provideTrainerBriefInfoUseCase: ProvideTrainerBriefInfoUseCase,
    savedStateHandle: SavedStateHandle
) : BaseMVIViewModel<DrivingTimeSlotsContract.State, DrivingTimeSlotsContract.Event, DrivingTimeSlotsContract.Effect>() {

    /**
     * Shared by initial loading and selection, so every slot label uses the same hours:minutes
     * pattern.
     */
    private val drivingShortHoursFormater = DataFormater.Builder().format("HH:mm").build()

    /**
     * Both fields decode the same route arguments; trainerItem can be null, which triggers the
     * use-case lookup in load.
     */
    private val availableTimes = savedStateHandle.toRoute<DrivingFlow.TimeSlots>(typeMap = DrivingFlow.TimeSlots.typesMap).times
    private val trainerItem = savedStateHandle.toRoute<DrivingFlow.TimeSlots>(typeMap = DrivingFlow.TimeSlots.typesMap).trainerItem

    /**
     * Runs before any event can arrive, so the state already holds the sorted slots and a
     * preselection when the screen first handles input.
     */
    init {
        load()
    }

    override fun createInitialState(): DrivingTimeSlotsContract.State = DrivingTimeSlotsContract.State(
        timeSlots = TimeSlotsItem(availableTimeSlots = listOf(), selectedTimeSlot = null),
        trainerState = LoadingState.Loading
    )

    override fun handleEvents(event: DrivingTimeSlotsContract.Event) {
        when (event) {
            is DrivingTimeSlotsContract.Event.SelectTimeSlot -> onSelectTimeSlot(timeSlot = event.timeSlot)
            DrivingTimeSlotsContract.Event.ConfirmChosenTime -> onConfirmChosenTime()
        }
    }

    private fun load() {
        // The trainer lookup runs in this coroutine; the time-slot state below is set without
        // waiting for it.
        viewModelScope.launch {
            // A trainer passed through the route wins, and the use case is not called at all.
            trainerItem?.let {
                setState { copy(trainerState = LoadingState.Success(it)) }
                return@launch
            }
            provideTrainerBriefInfoUseCase(NoParams).getOrNull()?.let { trainerBriefInfo ->
                setState {
                    copy(
                        trainerState = LoadingState.Success(
                            TrainerItem(
                                fullName = trainerBriefInfo.name,
                                avatarUrl = trainerBriefInfo.avatarId?.let { Constants.ApiUrl.downloadFileUrl(it) } ?: "",
                                firstName = trainerBriefInfo.firstName,
                                secondName = trainerBriefInfo.secondName,
                                phone = trainerBriefInfo.phone
                            )
                        )
                    )
                }
            } ?: run {
                // Reached when the use case result gives no value, leaving the screen in its error
                // state for the trainer section.
                setState { copy(trainerState = LoadingState.Error) }
            }
        }
        // With no offered times, the slot list stays empty and the selection stays null, so the
        // next-stage button stays unavailable.
        if (availableTimes.isEmpty()) return
        // Instants sort chronologically; for example, route times 10:30 and 09:00 give the list
        // 09:00, 10:30, and 09:00 is preselected.
        val sortedTimeSlots = availableTimes.map { it.date }.sorted()
        setState {
            copy(
                timeSlots = timeSlots.copy(
                    availableTimeSlots = sortedTimeSlots.map { timeSlot ->
                        TimeSlotsItem.TimeSlot(time = timeSlot, formatedTime = drivingShortHoursFormater.format(timeSlot))
                    },
                    selectedTimeSlot = sortedTimeSlots.first().let { timeSlot ->
                        TimeSlotsItem.TimeSlot(time = timeSlot, formatedTime = drivingShortHoursFormater.format(timeSlot))
                    }
                )
            )
        }
    }

    /**
     * Stores the instant as given; only confirm checks it against the route times.
     */
    private fun onSelectTimeSlot(timeSlot: Instant) = setState {
        copy(
            timeSlots = timeSlots.copy(
                selectedTimeSlot = TimeSlotsItem.TimeSlot(
                    time = timeSlot,
                    formatedTime = drivingShortHoursFormater.format(timeSlot)
                )
            )
        )
    }

    private fun onConfirmChosenTime() {
        // Matching by instant returns the full route entry rather than just its date. If nothing
        // is selected, or the selection matches no entry, no effect is emitted. The trainer is
        // null unless loading succeeded.
        availableTimes
            .firstOrNull { availableTime -> availableTime.date == currentState.timeSlots.selectedTimeSlot?.time }
            ?.let { availableTimeSlot ->
                setEffect { DrivingTimeSlotsContract.Effect.NavigateToNextStage(availableTimeSlot, currentState.trainerState.getSuccessOrNull()) }
            }
    }
}
