/*
 * Registers a nested navigation graph for the schedule flow, which opens on the main screen and
 * can push a time-slot screen for a chosen date and its slots; both screens go back by popping the
 * same back stack.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.ScheduleTimeSlotArgs
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ScheduleFlow
import com.selnebex.cpv.redesigned.presentation.screens.schedule.main.ScheduleMainScreen
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.ScheduleTimeSlotsScreen

fun NavGraphBuilder.scheduleFlow(
    navController: NavHostController,
) {
    // Navigating to ScheduleFlow itself enters this graph at Main.
    navigation<ScheduleFlow>(startDestination = ScheduleFlow.Main) {
        composable<ScheduleFlow.Main> {
            // The chosen date and slots travel inside the route object, wrapped as one
            // ScheduleTimeSlotArgs value.
            ScheduleMainScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToTimeSlots = { date, slots ->
                    navController.navigate(
                        ScheduleFlow.TimeSlots(
                            args = ScheduleTimeSlotArgs(
                                date = date,
                                timeSlots = slots
                            )
                        )
                    )
                }
            )
        }

        // The type map supplies the NavType that lets type-safe navigation encode and decode the
        // custom ScheduleTimeSlotArgs argument.
        composable<ScheduleFlow.TimeSlots>(
            typeMap = ScheduleFlow.TimeSlots.typesMap
        ) {
            // Main stays on the stack beneath, so popping here returns to it.
            ScheduleTimeSlotsScreen(
                onNavigateBack = { navController.popBackStack() },
            )
        }
    }
}
