/*
 * Builds the user name field's trailing clear button as a composable lambda. Nothing is emitted
 * unless the current user name holds non-blank text.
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

internal fun UserNameTrailingIcon(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
) = @Composable {
    // Text made only of whitespace counts as blank, so a name of two spaces leaves no clear button
    // to remove it.
    if (state.userName.value.isNotBlank()) {
        // Clearing dispatches ChangeUserName with an empty string, and the field empties when the
        // updated state returns. The button is disabled unless the registration button state is
        // not loading.
        InputFieldTrailingIcon(
            imageVectorRes = R.drawable.ic_clear_field,
            tint = blue20,
            enabled = state.registrationButtonState.isNotLoading(),
            modifier = Modifier
                .fillMaxHeight()
                .width(24.dp),
            onClick = { onSetEvent(RegistrationContract.Event.ChangeUserName("")) },
        )
    }
}
