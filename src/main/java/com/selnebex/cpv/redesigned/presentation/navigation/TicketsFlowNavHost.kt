/*
 * Registers the tickets flow as a nested navigation graph of three screens: a ticket list, a
 * questions screen and an exam result screen, each reached by a type-safe route. Control passes
 * from the list to the questions, from the questions to the results, and from the results back to
 * the questions, either to retry or to review answers with the results attached. Result and retry
 * navigations pop back to the ticket list first, so a finished or abandoned attempt is not left on
 * the back stack.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import com.selnebex.cpv.redesigned.presentation.navigation.customtypes.ExamResultType
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.TicketsFlow
import com.selnebex.cpv.redesigned.presentation.screens.tickets.examresult.ExamResultScreen
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.TicketsScreen
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.QuestionsScreen
import kotlin.reflect.typeOf

/**
 * The navController is shared by all the screens' callbacks, and startDestinations only picks
 * which screen the nested graph opens on.
 */
fun NavGraphBuilder.ticketsFlowNavHost(
    navController: NavHostController,
    startDestinations: TicketsFlow = TicketsFlow.Tickets
) {

    navigation<TicketsFlow.TicketsNavHost>(
        startDestination = startDestinations
    ) {
        composable<TicketsFlow.Tickets> {
            TicketsScreen(
                onTicketSelected = { route ->
                    navController.navigate(route)
                },
                onBack = {
                    navController.popBackStack()
                }
            )
        }

        // ExamResultsParams needs the custom ExamResultType to travel in a route. The typeMap key
        // must match the route property's type exactly, including nullability, which is why this
        // one is nullable and the one below is not.
        composable<TicketsFlow.Questions>(
            typeMap = mapOf(typeOf<ExamResultsParams?>() to ExamResultType)
        ) { backStackEntry ->
            val args = remember { backStackEntry.toRoute<TicketsFlow.Questions>() }
            // The arguments are decoded once per back stack entry by remember, so recompositions
            // reuse the same route object.
            QuestionsScreen(
                ticketName = args.ticketName,
                ticketsType = args.ticketType,
                onNavigateToExamResult = { results ->
                    navController.navigate(
                        route = TicketsFlow.ExamResults(
                            ticketName = args.ticketName,
                            examResults = results
                        )
                    ) {
                        // This pops back to the ticket list but keeps it, removing the finished
                        // questions screen. Back from the results then returns to the list.
                        popUpTo(route = TicketsFlow.Tickets) {
                            inclusive = false
                        }
                    }
                },
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        }

        // A result route always carries its params, so this key is the non-null type.
        composable<TicketsFlow.ExamResults>(
            typeMap = mapOf(typeOf<ExamResultsParams>() to ExamResultType)
        ) { backStackEntry ->
            val results = remember { backStackEntry.toRoute<TicketsFlow.ExamResults>() }
            // Retry builds the questions route without params, starting a fresh attempt. View
            // questions passes the results along and does not pop, so back returns here.
            ExamResultScreen(
                onBack = {
                    navController.popBackStack()
                },
                onRetry = {
                    navController.navigate(
                        route = TicketsFlow.Questions(
                            entityId = results.examResults.entityId,
                            ticketType = results.examResults.ticketType,
                            ticketName = results.ticketName
                        )
                    ) {
                        // This removes the result screen before the new attempt, leaving the
                        // ticket list directly below it.
                        popUpTo(route = TicketsFlow.Tickets) {
                            inclusive = false
                        }
                    }
                },
                onViewQuestions = {
                    navController.navigate(
                        route = TicketsFlow.Questions(
                            entityId = results.examResults.entityId,
                            ticketType = results.examResults.ticketType,
                            ticketName = results.ticketName,
                            examResultsParams = results.examResults
                        )
                    )
                }
            )
        }
    }
}
