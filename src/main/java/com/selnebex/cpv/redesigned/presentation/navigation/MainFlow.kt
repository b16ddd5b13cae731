/*
 * Registers the main area's destinations on a NavGraphBuilder and turns each screen callback into
 * a NavHostController call. Main is the start of a nested graph, while Messages and Notifications
 * are registered on the outer builder. Driving and profile go through
 * navigateWithPopupToStartDestination, other forward moves use plain navigate, and back actions
 * pop the top entry.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation

import com.selnebex.cpv.redesigned.presentation.core.extensions.navigateWithPopupToStartDestination
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.MainFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.NewsFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.PddFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ProfileFlow
import com.selnebex.cpv.redesigned.presentation.screens.main.MainScreen
import com.selnebex.cpv.redesigned.presentation.screens.messages.MessagesScreen
import com.selnebex.cpv.redesigned.presentation.screens.notifications.NotificationScreen

fun NavGraphBuilder.mainFlowNavHost(
    navController: NavHostController
) {
    // Navigating to the MainFlow.MainNavHost route opens MainFlow.Main, its start destination.
    navigation<MainFlow.MainNavHost>(
        startDestination = MainFlow.Main
    ) {
        // Plain navigate pushes news, the PDD list, a PDD item or messages on top of Main, so back
        // returns here; PddFlow.Pdd carries id and name as route arguments.
        composable<MainFlow.Main> { backStackEntry ->
            MainScreen(
                onDrivingClick = {
                    navController.navigateWithPopupToStartDestination(DrivingFlow.Main)
                },
                onProfileClick = {
                    navController.navigateWithPopupToStartDestination(ProfileFlow.Main)
                },
                onNewsClick = {
                    navController.navigate(NewsFlow.News)
                },
                onPddClick = {
                    navController.navigate(PddFlow.PddList)
                },
                onPddItemClick = { id, name ->
                    navController.navigate(PddFlow.Pdd(id, name))
                },
                onMessagesClick = {
                    navController.navigate(MainFlow.Messages)
                }
            )
        }
    }

    // Declared outside the nested graph, directly on the receiver builder; reached from Main.
    composable<MainFlow.Messages> { backStackEntry ->
        MessagesScreen(
            onBackClick = { navController.popBackStack() },
            onNewsClick = {
                navController.navigate(NewsFlow.News)
            },
            onNotificationsClick = {
                navController.navigate(MainFlow.Notifications)
            }
        )
    }

    // Reached from Messages; popping returns to Messages.
    composable<MainFlow.Notifications> { backStackEntry ->
        NotificationScreen(
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
