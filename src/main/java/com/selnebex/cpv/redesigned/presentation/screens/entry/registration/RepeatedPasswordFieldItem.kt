/*
 * Builds the lazy-list item for the repeated-password field, in the same shape as the password
 * item but with its own label, event, status converter and icons. Each edit is sent as a
 * ChangeRepeatedPassword event, and status messages come from RepeatedPasswordStatusConverter. The
 * visibility flag both chooses the masking here and is handed to RepeatedPasswordTrailingIcon,
 * which flips it on tap.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.ValidatedInputField

/**
 * Lazy-list item for the repeated-password field. The parameter named isPasswordVisible is the
 * flag for this field, which is passed on to RepeatedPasswordTrailingIcon.
 */
internal fun RepeatedPasswordFieldItem(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
    isPasswordVisible: MutableState<Boolean>
) = @Composable { _: LazyItemScope ->
    val enabled = state.registrationButtonState.isNotLoading()
    // Recomputed on every recomposition from the flag, so a tap on the trailing icon switches
    // straight between plain text and bullet masking.
    val visualTransformation =
        if (isPasswordVisible.value) {
            VisualTransformation.None
        } else PasswordVisualTransformation('●')
    // Keyed on onSetEvent, so the field receives the same callback between keystrokes, and a new
    // handler produces a new wrapper on the next recomposition.
    val onValueChange: (String) -> Unit = remember(onSetEvent) {
        { value -> onSetEvent(RegistrationContract.Event.ChangeRepeatedPassword(value)) }
    }
    // The field is enabled only while registrationButtonState is not loading. The trailing icon
    // reads that same state, so the text and the eye toggle lock and unlock together.
    ValidatedInputField(
        label = stringResource(R.string.registration_repeated_password_label),
        validationItem = state.repeatedPassword,
        validationStatusConverter = RepeatedPasswordStatusConverter(state),
        onValueChanged = onValueChange,
        isEnabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = LeadingRepeatedPasswordIcon,
        trailingIcon = RepeatedPasswordTrailingIcon(state, isPasswordVisible),
        visualTransformation = visualTransformation,
    )
}
