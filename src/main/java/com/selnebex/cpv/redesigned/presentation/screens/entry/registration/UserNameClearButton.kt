/*
 * Shows a clear icon at the end of the user name field whenever the name has non-blank text.
 * Tapping it sends ChangeUserName with an empty string through onSetEvent, so clearing follows the
 * same event path as typing rather than writing state directly.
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
import com.selnebex.cpv.redesigned.presentation.theme.Blue20

@Composable
private fun UserNameClearButton(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit
) {
    // A name of only whitespace counts as blank, so no clear button is drawn for it.
    if (state.userName.value.isNotBlank()) {
        InputFieldTrailingIcon(
            imageVectorRes = R.drawable.ic_clear_field,
            tint = Blue20,
            enabled = state.registrationButtonState.isNotLoading(),
            onClick = { onSetEvent(RegistrationContract.Event.ChangeUserName("")) },
            modifier = Modifier
                .fillMaxHeight()
                .width(24.dp)
        )
    }
}
