/*
 * Builds the nested profile navigation graph, which opens on the main profile screen and links
 * from it to an edit screen and a documents list. The documents list in turn links to a
 * per-document info screen. The main and edit screens resolve their MainProfileViewModel from the
 * flow's own back stack entry, so both screens work on one instance. Every screen's back action
 * pops the controller's back stack.
 */
package com.selnebex.cpv.redesigned.presentation.navigation

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.ProfileFlow
import com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.ProfileDocumentInfoScreen
import com.selnebex.cpv.redesigned.presentation.screens.profile.documents.ProfileDocumentsScreen
import com.selnebex.cpv.redesigned.presentation.screens.profile.edit.ProfileEditScreen
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileScreen
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileViewModel
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType

/**
 * The controller must be the one hosting this graph, because getBackStackEntry(ProfileFlow) looks
 * the flow's entry up on it.
 */
fun NavGraphBuilder.profileFlowNavHost(
    navController: NavHostController
) {
    navigation<ProfileFlow>(
        startDestination = ProfileFlow.Main
    ) {
        composable<ProfileFlow.Main> { backStackEntry ->
            // The view model is scoped to the whole profile flow so it is shared with the edit screen
            val parentEntry = remember(backStackEntry) {
                navController.getBackStackEntry(ProfileFlow)
            }

            val mainViewModel = hiltViewModel<MainProfileViewModel>(parentEntry)

            // Remembering the lambdas keeps their identity stable across recompositions, so the
            // screen is not handed new callbacks each time.
            val onEditItemClick = remember(navController) {
                { type: EditType -> navController.navigate(ProfileFlow.Edit(type)) }
            }

            val onDocumentsClick = remember(navController) {
                { navController.navigate(ProfileFlow.Documents) }
            }

            // The explicit () -> Unit type discards the Boolean that popBackStack returns, so the
            // lambda fits the screen's parameter.
            val onBack: () -> Unit = remember(navController) {
                { navController.popBackStack() }
            }

            MainProfileScreen(
                viewModel = mainViewModel,
                onEditItemClick = onEditItemClick,
                onDocumentsClick = onDocumentsClick,
                onBack = onBack
            )
        }

        composable<ProfileFlow.Edit> { backStackEntry ->
            val parentEntry = remember(backStackEntry) {
                navController.getBackStackEntry(ProfileFlow)
            }

            // toRoute decodes the editType that navigate(ProfileFlow.Edit(type)) serialized into
            // the route.
            val route = backStackEntry.toRoute<ProfileFlow.Edit>()

            // Same parent entry as the main screen, so changes made here are already in its state
            // after popping back.
            val mainViewModel = hiltViewModel<MainProfileViewModel>(parentEntry)

            val onBack: () -> Unit = remember(navController) {
                { navController.popBackStack() }
            }

            ProfileEditScreen(
                viewModel = mainViewModel,
                editType = route.editType,
                onNavigateBack = onBack
            )
        }

        composable<ProfileFlow.Documents> {
            val onDocumentClick = remember(navController) {
                { documentId: Long ->
                    navController.navigate(ProfileFlow.DocumentInfo(documentId))
                }
            }

            val onBack: () -> Unit = remember(navController) {
                { navController.popBackStack() }
            }

            ProfileDocumentsScreen(
                onNavigateToDocumentInfo = onDocumentClick,
                onNavigateBack = onBack
            )
        }

        // Within this graph it is pushed only from the documents list, so popping returns there.
        composable<ProfileFlow.DocumentInfo> {
            val onBack: () -> Unit = remember(navController) {
                { navController.popBackStack() }
            }

            ProfileDocumentInfoScreen(
                onBack = onBack
            )
        }
    }
}
