/*
 * Builds the time-slot screen state from navigation arguments, not from a network call.
 * Construction decodes the route, and init then runs load once. Load turns each slot into a start
 * time, the slot card and an end time. It drops repeated entries and publishes the formatted date
 * with the flat list through setState. Each slot's status and assignment are mapped to a display
 * state along the way.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.selnebex.cpv.redesigned.core.base.DataFormater
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent
import com.selnebex.cpv.redesigned.domain.usecases.schedule.ProvideTrainerStudentsUseCase
import com.selnebex.cpv.redesigned.presentation.core.extensions.mergeHoursAndMinutes
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ScheduleFlow
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotsStateItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.TimeSlotState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.TimeSlotType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ScheduleTimeSlotsViewModel @Inject constructor(
    private val provideTrainerStudentsUseCase: ProvideTrainerStudentsUseCase,
    savedStateHandle: SavedStateHandle
) : BaseMVIViewModel<ScheduleTimeSlotsContract.State, ScheduleTimeSlotsContract.Event, ScheduleTimeSlotsContract.Effect>() {

    companion object {
        const val MAX_SLOT_RATING = 5
    }

    private var studentsCache: List<ScheduleStudent>? = null

    /**
     * The typeMap is needed so that toRoute can decode the route's non-primitive argument types
     * from the saved state.
     */
    private val routeArguments = savedStateHandle.toRoute<ScheduleFlow.TimeSlots>(
        typeMap = ScheduleFlow.TimeSlots.typesMap
    )

    /**
     * Uses 24-hour hours and minutes, so 9:05 PM becomes "21:05".
     */
    private val shortHoursFormater = DataFormater.Builder()
        .format("HH:mm")
        .build()

    init {
        load()
    }

    /**
     * Starts with an empty date and no items in the Loading state until load replaces the
     * time-slot data.
     */
    override fun createInitialState(): ScheduleTimeSlotsContract.State =
        ScheduleTimeSlotsContract.State(
            ScheduleTimeSlotsStateItem("", emptyList()),
            LoadingState.Loading
        )

    override fun handleEvents(event: ScheduleTimeSlotsContract.Event) {}

    private fun load() {
        // For example, slots A (09:00–10:00) and B (10:00–11:00) give 09:00, A, 10:00, 10:00, B,
        // 11:00. distinctBy keeps the first of each key, so the result is 09:00, A, 10:00, B,
        // 11:00.
        val (date, slots) = routeArguments.args
        // Adjacent slots share boundary times, so repeated time labels are dropped
        val items = slots.flatMap { slot -> createSlotTypeItems(slot) }
            .distinctBy { slot ->
                when (slot) {
                    is TimeSlotType.Slot -> slot.uuid
                    is TimeSlotType.Time -> slot.time
                }
            }
        // copy replaces only timeSlotsState, so every other state field keeps its current value.
        setState {
            copy(
                timeSlotsState = ScheduleTimeSlotsStateItem(
                    DateFormatUtils.formatToScheduleTimeSlotDateFormat(date),
                    items
                )
            )
        }
    }

    /**
     * Always returns exactly three entries. The end label adds the result of mergeHoursAndMinutes
     * on the duration to the start date and formats it the same way.
     */
    private fun createSlotTypeItems(slot: ScheduleSlot): List<TimeSlotType> {
        val time = TimeSlotType.Time(shortHoursFormater.format(slot.date))
        val slotItem = TimeSlotType.Slot(createSlotItem(slot))
        val timeTo =
            TimeSlotType.Time(shortHoursFormater.format(slot.date + slot.duration.mergeHoursAndMinutes()))
        return listOf(time, slotItem, timeTo)
    }

    /**
     * The user name and category are null when the slot has no user.
     */
    private fun createSlotItem(slot: ScheduleSlot): ScheduleTimeSlotItem {
        return ScheduleTimeSlotItem(
            id = slot.id,
            state = evaluateSlotState(slot),
            userName = slot.user?.name,
            categoryName = slot.user?.educationCategory?.name,
            comment = slot.comment,
            rating = slot.rating
        )
    }

    /**
     * Branches are checked in order. Canceled wins whatever the userId is. Any combination not
     * listed falls back to Open. For example, Closed with a userId, or Done without one, both show
     * as Open.
     */
    private fun evaluateSlotState(slot: ScheduleSlot): TimeSlotState {
        return when {
            slot.status == DrivingStatus.Open &&
              slot.userId == null -> TimeSlotState.Open
            slot.status == DrivingStatus.Open &&
              slot.userId != null -> TimeSlotState.Assigned
            slot.status == DrivingStatus.Closed &&
              slot.userId == null -> TimeSlotState.Closed
            slot.status == DrivingStatus.Canceled -> TimeSlotState.Canceled
            slot.status == DrivingStatus.Done &&
              slot.userId != null -> TimeSlotState.Finished
            else -> TimeSlotState.Open
        }
    }
}
