/*
 * Holds the pieces the root navigation uses: the icon and label drawing for one bottom navigation
 * item, both taking their colour from the caller, and a collector that turns root navigation
 * effects into NavHostController calls. The collector acts directly on the controller it was built
 * with.
 */
package com.selnebex.cpv.redesigned.presentation.screens.rootnavigation

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.selnebex.cpv.redesigned.data.notifications.NotificationNavigationType
import com.selnebex.cpv.redesigned.presentation.core.extensions.navigateWithPopupToStartDestination
import com.selnebex.cpv.redesigned.presentation.main.BottomNavigationDestination
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.DrivingFlow
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.MainFlow
import kotlinx.coroutines.flow.FlowCollector

@Composable
internal fun BottomNavItemIcon(
    item: BottomNavigationDestination<*>,
    color: Color,
) {
    // The label text also serves as the icon's content description, so screen readers get the
    // item's name from the icon as well.
    Icon(
        painter = painterResource(id = item.iconResId),
        contentDescription = stringResource(id = item.labelResId),
        tint = color,
    )
}

@Composable
internal fun BottomNavItemLabel(
    item: BottomNavigationDestination<*>,
    color: Color,
) {
    Text(
        text = stringResource(id = item.labelResId),
        color = color,
    )
}

/**
 * Opens the screen a tapped push notification is about: a message opens the notifications list,
 * a driving opens the driving tab.
 */
internal class NavigationEffectCollector(
    private val navController: NavHostController,
) : FlowCollector<RootNavigationContract.Effect> {

    override suspend fun emit(value: RootNavigationContract.Effect) {
        when (value) {
            is RootNavigationContract.Effect.NavigateByNotificationType -> when (value.navigationType) {
                is NotificationNavigationType.Message -> navController.navigate(MainFlow.Notifications) {
                    // launchSingleTop stops a second notification tap from stacking another
                    // notifications screen when one is already on top.
                    launchSingleTop = true
                }
                is NotificationNavigationType.Driving ->
                    navController.navigateWithPopupToStartDestination(DrivingFlow.Main)
            }
        }
    }
}
