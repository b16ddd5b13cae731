/*
 * Builds the lazy-list item for the password field. The returned composable lambda reads the state
 * captured when the factory was called, so newer state needs a new call. It wires the field's
 * value, status messages and icons to that state and sends each edit as a ChangePassword event. It
 * also passes isPasswordVisible on to PasswordTrailingIcon and reads the same flag here to decide
 * whether the text is masked.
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

internal fun PasswordFieldItem(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
    isPasswordVisible: MutableState<Boolean>
) = @Composable { _: LazyItemScope ->
    val enabled = state.registrationButtonState.isNotLoading()
    // Reading isPasswordVisible.value during composition means a change to the flag recomposes
    // this item. When visible, the raw text is shown. Otherwise each character is drawn as the
    // bullet, so "abc" appears as "●●●" while the value sent in events stays "abc".
    val visualTransformation =
        if (isPasswordVisible.value) {
            VisualTransformation.None
        } else PasswordVisualTransformation('●')
    // The callback is rebuilt only when onSetEvent changes, so ValidatedInputField keeps the same
    // lambda between keystrokes.
    val onValueChange: (String) -> Unit = remember(onSetEvent) {
        { value -> onSetEvent(RegistrationContract.Event.ChangePassword(value)) }
    }
    // Input is accepted only while registrationButtonState is not loading. The converter and
    // trailing icon are built from the same state as the field, so their messages and enabled flag
    // match it.
    ValidatedInputField(
        label = stringResource(R.string.entry_password_label),
        validationItem = state.password,
        validationStatusConverter = PasswordStatusConverter(state),
        onValueChanged = onValueChange,
        isEnabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = LeadingPasswordIcon,
        trailingIcon = PasswordTrailingIcon(state, isPasswordVisible),
        visualTransformation = visualTransformation,
    )
}
