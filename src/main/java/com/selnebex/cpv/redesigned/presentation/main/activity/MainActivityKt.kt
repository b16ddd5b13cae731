/*
 * Chooses what the activity shows from its authentication state. Only a success state draws the
 * root navigation graph, and its value becomes the logged-in flag. Loading and error draw nothing,
 * and the splash screen in MainActivity stays up for both.
 */
@file:JvmName("MainActivityKt")

package com.selnebex.cpv.redesigned.presentation.main.activity

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import com.google.accompanist.insets.navigationBarsPadding
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.rootnavigation.RootNavigationScreen

@Composable
internal fun ActivityContent(state: ActivityContract.State) {
    when (state.authState) {
        // Nothing is drawn, and since the splash only clears on success, an error leaves the
        // splash on screen.
        LoadingState.Error -> {}
        is LoadingState.Success -> {
            // The success value chooses between the logged-in and logged-out paths inside the root
            // navigation.
            RootNavigationScreen(
                isLoggedIn = state.authState.value,
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .navigationBarsPadding(
                        start = true,
                        end = true,
                        bottom = true
                    )

            )
        }
        LoadingState.Loading -> {
        }
    }
}
