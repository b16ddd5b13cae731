package com.selnebex.cpv.redesigned.presentation.core.extensions

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * Pops back to the graph's start destination, saving the popped entries' state and restoring saved
 * state for the target; launchSingleTop avoids stacking a duplicate of the top entry.
 */
fun <T: Any> NavHostController.navigateWithPopupToStartDestination(
    route: T
) = navigate(
    route = route,
    builder = {
        popUpTo(
            id = graph.findStartDestination().id,
            popUpToBuilder = {
                saveState = true
            }
        )
        launchSingleTop = true
        restoreState = true
    }
)

/**
 * Pops up to popupRoute, or to the target route itself when it is null; inclusive by default, so
 * that entry goes too.
 */
fun <T : Any> NavHostController.navigateWithPopup(
    route: T,
    popupRoute: T? = null,
    isInclusive: Boolean = true
) = navigate(
    route = route,
    builder = {
        popUpTo(
            route = popupRoute ?: route,
            popUpToBuilder = {
                inclusive = isInclusive
            }
        )
    }
)
