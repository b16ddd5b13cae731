/*
 * Builds the password field's trailing icon as a composable lambda. It shows an open or closed eye
 * and flips a visibility flag that the caller owns.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.InputFieldTrailingIcon
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading

/**
 * The MutableState is read and written here but owned by the caller, so the field that hides or
 * shows the text must read this same instance to stay in step with the icon.
 */
internal fun PasswordTrailingIcon(
    state: RegistrationContract.State,
    passwordVisible: MutableState<Boolean>,
) = @Composable {
    // The icon is enabled only while isNotLoading holds for the registration button state, so
    // visibility cannot be toggled during that state.
    InputFieldTrailingIcon(
        imageVectorRes = if (passwordVisible.value) {
            // An open eye means passwordVisible is true; a closed eye means it is false.
            R.drawable.ic_open_eye
        } else {
            R.drawable.ic_closed_eye
        },
        tint = Color.Unspecified,
        enabled = state.registrationButtonState.isNotLoading(),
        modifier = Modifier
            .fillMaxHeight()
            .width(24.dp),
        onClick = {
            passwordVisible.value = !passwordVisible.value
        },
    )
}
