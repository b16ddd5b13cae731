/*
 * Renders the registration submit button as a full-width lazy list item: a click sends
 * SubmitRegistrationData through onSetEvent, and each recomposition takes the button's look from
 * the given state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.SubmitStatedTextButton
import com.selnebex.cpv.redesigned.presentation.theme.greenLoginStatic

// Content of the registration list item holding the submit button.
@Suppress("UnusedReceiverParameter")
@Composable
internal fun LazyItemScope.RegistrationSubmitButtonItem(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
) {
    // Keyed on onSetEvent, so the same lambda is reused across recompositions until a different
    // callback arrives.
    val onClick: () -> Unit = remember(onSetEvent) {
        {
            // The event carries no payload, so no form values are passed with the click itself.
            onSetEvent(RegistrationContract.Event.SubmitRegistrationData)
        }
    }

    SubmitStatedTextButton(
        onClick = onClick,
        text = stringResource(id = R.string.entry_registration_button_label),
        // The button's shown state follows the registration state rather than local state.
        buttonState = state.registrationButtonState,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = greenLoginStatic
    )
}
