/*
 * Builds the app's root screen: a scaffold whose bottom bar switches between top-level tabs and
 * whose body hosts the main navigation graph. RootNavigationScreen picks the start destination
 * from the login flag and collects one-shot navigation effects from the view model into the
 * NavController. It also passes the current back-stack destination down to BottomBar, which shows
 * itself only while that destination is a tab route. getBottomNavItems chooses the third tab's
 * route from the user's role.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.core.extensions.isTrainer
import com.selnebex.cpv.redesigned.presentation.core.extensions.navigateWithPopupToStartDestination
import com.selnebex.cpv.redesigned.presentation.main.BottomNavigationDestination
import com.selnebex.cpv.redesigned.presentation.navigation.MainNavHost
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.EntryFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.MainFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ProfileFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ScheduleFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.TicketsFlow
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial50
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial300

@Composable
fun RootNavigationScreen(
    isLoggedIn: Boolean,
    modifier: Modifier = Modifier,
    viewModel: RootNavigationViewModel = hiltViewModel(),
) {
    // The UI state supplies the user role for the bottom bar, and collection pauses while the
    // lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = rememberNavController()
    // This state changes on every navigation, so currentDestination and the bottom bar recompose
    // after each move.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination

    // The type is Any because the two start routes are unrelated route objects.
    val startDestination: Any = if (isLoggedIn) {
        MainFlow.MainNavHost
    } else {
        // Clear the launch intent's data before entering the entry flow
        val currentActivity = LocalContext.current as? Activity
        // The safe cast gives null when the context is not an Activity, and then nothing is
        // cleared; while logged out, this runs again on every recomposition.
        currentActivity?.intent?.data = null
        EntryFlow
    }
    // Keyed on the view model, so collection starts once, is cancelled when this screen leaves
    // composition, and restarts only for a new view model instance.
    LaunchedEffect(viewModel) {
        viewModel.effect.collect(NavigationEffectCollector(navController))
    }
    Surface(modifier = modifier) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                BottomBar(
                    role = uiState.userRole,
                    navController = navController,
                    currentDestination = currentDestination
                )
            }
        ) { paddingValues ->
            MainNavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.padding(paddingValues)
            )
        }
    }
}

@Composable
private fun BottomBar(
    role: UserRole?,
    navController: NavHostController,
    currentDestination: NavDestination?,
) {
    // Recomputed only when the role changes: a trainer's third tab opens the schedule.
    val navItems = remember(role) {
        getBottomNavItems(role)
    }
    // The bar appears only when the current destination itself matches a tab route, so deeper
    // screens inside a tab hide it. A null destination, before the graph is set, also hides it.
    val showBottomBar = remember(currentDestination) {
        navItems.any { item ->
            currentDestination?.hasRoute(item.route::class) == true
        }
    }
    if (!showBottomBar) {
        return
    }
    BottomNavigation {
        navItems.forEach { item: BottomNavigationDestination<*> ->
            val selected = remember(currentDestination) {
                // This walks the destination's parent graphs as well, so a tab whose route is a
                // nested graph stays selected while any screen in that graph is shown.
                currentDestination?.hierarchy?.any {
                    it.hasRoute(item.route::class)
                } ?: false
            }
            val selectedItemColor = remember(selected) {
                if (selected) blueMaterial50 else blueMaterial300
            }
            // Clicks on the selected tab do nothing, and that item is also disabled below, so
            // re-selecting a tab never triggers navigation.
            val onClick = remember(selected, navController, item) {
                {
                    if (!selected) navController.navigateWithPopupToStartDestination(
                        route = item.route
                    )
                }
            }
            BottomNavigationItem(
                selected = selected,
                onClick = onClick,
                icon = {
                    BottomNavItemIcon(
                        item = item,
                        color = selectedItemColor
                    )
                },
                enabled = selected.not(),
                label = {
                    BottomNavItemLabel(
                        item = item,
                        color = selectedItemColor
                    )
                }
            )
        }
    }
}

/**
 * Returns four items in a fixed order: main, tickets, the role-dependent tab, and profile. A null
 * role, or any role that is not a trainer, gets DrivingFlow.Main as the third route. Trainers get
 * ScheduleFlow.Main instead, and both cases keep the same label and icon.
 */
fun getBottomNavItems(
    userRole: UserRole?
): List<BottomNavigationDestination<*>> {
    return listOf(
        BottomNavigationDestination(
            route = MainFlow.Main,
            labelResId = R.string.bottom_nav_bar_title_main,
            iconResId = R.drawable.ic_bottom_main
        ),
        BottomNavigationDestination(
            route = TicketsFlow.Tickets,
            labelResId = R.string.bottom_nav_bar_title_tickets,
            iconResId = R.drawable.ic_bottom_tickets
        ),
        BottomNavigationDestination(
            route = if (userRole?.isTrainer == true) ScheduleFlow.Main else DrivingFlow.Main,
            labelResId = R.string.bottom_nav_bar_title_driving,
            iconResId = R.drawable.ic_bottom_driving
        ),
        BottomNavigationDestination(
            route = ProfileFlow.Main,
            labelResId = R.string.bottom_nav_bar_title_profile,
            iconResId = R.drawable.ic_icon_profile
        ),
    )
}
