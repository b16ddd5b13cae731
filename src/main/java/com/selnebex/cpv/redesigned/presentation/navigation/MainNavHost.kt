/*
 * Builds the app's NavHost and registers every flow's graph through NavGraphBuilder extensions.
 * The caller owns the controller and passes it in, and the same instance goes to every flow, so
 * one flow can navigate into another's routes.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun MainNavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier = Modifier) {

    // startDestination is typed Any so it can take a route object, and it must match a destination
    // registered by one of the builders below.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        entryFlowNavHost(
            navController = navController
        )

        mainFlowNavHost(
            navController = navController
        )

        ticketsFlowNavHost(
            navController = navController
        )

        drivingFlowNavHost(
            navController = navController
        )

        profileFlowNavHost(
            navController = navController
        )

        newsFlowNavHost(
            navController = navController
        )

        pddFlowNavHost(
            navController = navController
        )

        scheduleFlow(
            navController = navController
        )
    }
}
