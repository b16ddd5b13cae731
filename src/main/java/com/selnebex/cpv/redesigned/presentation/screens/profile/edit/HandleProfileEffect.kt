/*
 * Turns one profile-screen effect into a UI action: NavigateToProfile calls the caller's
 * onNavigateBack, NavigateToEdit does nothing, and ShowUserUpdateError shows a toast through the
 * given context.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import android.content.Context

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.core.extensions.showToast
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.MainProfileContract

suspend fun handleProfileEffect(
    effect: MainProfileContract.Effect,
    onNavigateBack: () -> Unit,
    context: Context,
) {
    when (effect) {
        MainProfileContract.Effect.NavigateToProfile -> {
            onNavigateBack()
        }

        is MainProfileContract.Effect.NavigateToEdit -> Unit
        // An update failure only shows a message; no callback runs, so navigation is left as it
        // is.
        MainProfileContract.Effect.ShowUserUpdateError -> {
            context.showToast(R.string.profile_edit_user_update_error)
        }
    }
}
