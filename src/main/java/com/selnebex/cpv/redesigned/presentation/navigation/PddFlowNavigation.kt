/*
 * Registers a nested navigation graph that opens on the PDD list. Choosing an item there pushes
 * the detail route with its id and name. Both screens leave by popping the back stack.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute

import com.selnebex.cpv.redesigned.presentation.navigation.destinations.PddFlow
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pdd.PddScreen
import com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist.PddListScreen

fun NavGraphBuilder.pddFlowNavHost(navController: NavHostController) {
    // Navigating to PddFlow.PddNavHost enters this graph, which shows PddList first.
    navigation<PddFlow.PddNavHost>(
        startDestination = PddFlow.PddList
    ) {
        composable<PddFlow.PddList> {
            PddListScreen(
                onNavigateBack = { navController.popBackStack() },
                onNavigateToPdd = { id, name -> navController.navigate(PddFlow.Pdd(id, name)) }
            )
        }
        // The typed route is rebuilt from this entry's arguments. Only its name is handed to
        // PddScreen.
        composable<PddFlow.Pdd> { backStackEntry ->
            val args = backStackEntry.toRoute<PddFlow.Pdd>()
            PddScreen(
                name = args.name,
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
