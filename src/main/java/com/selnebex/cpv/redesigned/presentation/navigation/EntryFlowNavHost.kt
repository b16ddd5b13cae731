/*
 * Builds the nested login and registration graph, which opens on Login. Registration is only
 * reached by pushing it on top of Login, so both of its callbacks just pop it and the user lands
 * back on Login.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.EntryFlow
import com.selnebex.cpv.redesigned.presentation.screens.entry.login.LoginScreen
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreen

/** Граф навигации для входа и регистрации. */
fun NavGraphBuilder.entryFlowNavHost(navController: NavHostController) {
    navigation<EntryFlow>(startDestination = EntryFlow.Login) {

        composable<EntryFlow.Login> {
            // Login is given no back or success callback, so leaving this graph is not done from
            // this builder.
            LoginScreen(
                onNavigateToRegistration = {
                    navController.navigate(EntryFlow.Registration)
                }
            )
        }

        composable<EntryFlow.Registration> {
            // Success and back do the same thing: popping Registration shows the Login entry below
            // it again.
            RegistrationScreen(
                onRegisteredSuccessfully = { navController.popBackStack() },
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
