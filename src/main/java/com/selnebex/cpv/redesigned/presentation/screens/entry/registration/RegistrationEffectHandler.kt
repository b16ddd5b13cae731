/*
 * Maps each one-shot registration effect to a visible reaction on this Context. Both notification
 * effects only set their dialog flag to true and leave hiding to the owner of that state. A failed
 * registration shows a toast with registration_failed_label instead.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import android.content.Context

import androidx.compose.runtime.MutableState

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.core.extensions.showToast

internal fun Context.handleRegistrationEffect(
    effect: RegistrationContract.Effect,
    isRegistrationSuccessfulDialogVisible: MutableState<Boolean>,
    isLostConnectionDialogVisible: MutableState<Boolean>,
) {
    when (effect) {
        RegistrationContract.Effect.NotifyRegisteredSuccessfully -> isRegistrationSuccessfulDialogVisible.value =
            true
        RegistrationContract.Effect.NotifyLostConnection -> isLostConnectionDialogVisible.value =
            true
        RegistrationContract.Effect.NotifyRegistrationFailed -> showToast(R.string.registration_failed_label)
    }
}
