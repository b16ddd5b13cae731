/*
 * Builds the nested graph for booking a driving lesson as four screens in a fixed order: trainer
 * choice, date calendar, time slots and confirmation. Screens never get the controller itself.
 * Each receives lambdas: forward ones navigate to the next typed destination with the chosen data,
 * and back ones pop a single entry.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.DrivingCalendarScreen
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationScreen
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.MainDrivingScreen
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.DrivingTimeSlotsScreen

/** Граф навигации для записи на вождение. */
fun NavGraphBuilder.drivingFlowNavHost(navController: NavHostController) {
    // Navigating to the DrivingFlow route opens Main first, so Main stays the lowest entry of this
    // flow on the back stack.
    navigation<DrivingFlow>(startDestination = DrivingFlow.Main) {
        // Основной экран: выбор тренера
        composable<DrivingFlow.Main> {
            MainDrivingScreen(
                onTrainerClick = { item ->
                    navController.navigate(DrivingFlow.Calendar(item))
                },
                onBackClick = { navController.popBackStack() }
            )
        }
        // Экран "Календарь дат"
        composable<DrivingFlow.Calendar>(typeMap = DrivingFlow.Calendar.typesMap) {
            // The trainer item chosen on Main travels inside the Calendar route and is passed on
            // again at each later step, so every destination's route carries it; typesMap lets
            // those custom argument types be encoded in the route.
            DrivingCalendarScreen(
                onTimeSlotsClick = { times, item ->
                    navController.navigate(DrivingFlow.TimeSlots(times, item))
                },
                onBackClick = { navController.popBackStack() }
            )
        }
        // Экран "Время приема"
        composable<DrivingFlow.TimeSlots>(typeMap = DrivingFlow.TimeSlots.typesMap) {
            DrivingTimeSlotsScreen(
                onNavigateToNextStage = { drivingTime, item ->
                    navController.navigate(DrivingFlow.Confirmation(drivingTime, item))
                },
                onNavigateBack = { navController.popBackStack() }
            )
        }
        // Экран подтверждения записи
        composable<DrivingFlow.Confirmation>(typeMap = DrivingFlow.Confirmation.typesMap) {
            // Popping back to Main with inclusive false removes Confirmation, TimeSlots and
            // Calendar but keeps Main, so finishing a booking returns the user to trainer choice.
            DrivingConfirmationScreen(
                onNavigateToRoot = { navController.popBackStack(DrivingFlow.Main, inclusive = false) },
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
