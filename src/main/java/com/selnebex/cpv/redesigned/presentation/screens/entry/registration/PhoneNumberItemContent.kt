/*
 * Supplies the lazy-list item that renders the phone number input. It feeds state.phoneNumber into
 * ValidatedInputField and turns every edit into a ChangePhoneNumber event for onSetEvent. The
 * field keeps no text of its own: a typed value goes out as an event and comes back only through a
 * new state. The status converter, the trailing clear icon and the enabled flag all read the same
 * state snapshot, so they stay consistent with each other.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading
import com.selnebex.cpv.redesigned.presentation.core.visualtransformation.AdditionalSignTransformation
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.ValidatedInputField

/**
 * The LazyItemScope argument is ignored. The '+' comes from a visual transformation, so it is
 * drawn on screen but is not part of the string sent in ChangePhoneNumber. The keyboard is the
 * phone type, with a Done action.
 */
internal fun PhoneNumberItemContent(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
) = @Composable { _: LazyItemScope ->
    ValidatedInputField(
        label = stringResource(id = R.string.registration_phone_number_label),
        validationItem = state.phoneNumber,
        isEnabled = state.registrationButtonState.isNotLoading(),
        validationStatusConverter = PhoneNumberStatusConverter(state = state),
        onValueChanged = { phoneNumber ->
            onSetEvent(
                RegistrationContract.Event.ChangePhoneNumber(
                    phoneNumber = phoneNumber,
                ),
            )
        },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = LeadingPhoneNumberIcon,
        trailingIcon = PhoneNumberTrailingIcon(
            state = state,
            onSetEvent = onSetEvent,
        ),
        visualTransformation = AdditionalSignTransformation(
            sign = '+',
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
            keyboardType = KeyboardType.Phone,
        ),
    )
}
