/*
 * Builds the phone number field's trailing clear button as a composable lambda. Nothing is emitted
 * unless the current phone number holds non-blank text.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.InputFieldTrailingIcon
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading
import com.selnebex.cpv.redesigned.presentation.theme.blue20

internal fun PhoneNumberTrailingIcon(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
) = @Composable {
    // Blank includes text made only of whitespace, so a value of three spaces hides the button
    // even though the field is not empty.
    if (state.phoneNumber.value.isNotBlank()) {
        // Clearing sends ChangePhoneNumber with an empty string instead of editing the text
        // locally, so the field empties only when the new state arrives. The button is disabled
        // unless the registration button state is not loading.
        InputFieldTrailingIcon(
            imageVectorRes = R.drawable.ic_clear_field,
            tint = blue20,
            enabled = state.registrationButtonState.isNotLoading(),
            modifier = Modifier
                .fillMaxHeight()
                .width(24.dp),
            onClick = { onSetEvent(RegistrationContract.Event.ChangePhoneNumber("")) },
        )
    }
}
