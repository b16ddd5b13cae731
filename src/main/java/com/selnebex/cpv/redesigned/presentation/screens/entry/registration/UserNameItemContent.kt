/*
 * Supplies the lazy-list item that renders the user name input. It feeds state.userName into
 * ValidatedInputField and turns every edit into a ChangeUserName event for onSetEvent. The typed
 * text round-trips through state, and the status converter, the clear icon and the enabled flag
 * all read that same snapshot.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.ValidatedInputField

/**
 * The LazyItemScope argument is ignored. Unlike the phone field, this one sets no keyboard type
 * and no visual transformation, so the value is shown exactly as stored, with a Done action on the
 * keyboard.
 */
internal fun UserNameItemContent(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit,
) = @Composable { _: LazyItemScope ->
    ValidatedInputField(
        label = stringResource(id = R.string.registration_user_name_label),
        validationItem = state.userName,
        isEnabled = state.registrationButtonState.isNotLoading(),
        validationStatusConverter = UserNameStatusConverter(state = state),
        onValueChanged = { userName ->
            onSetEvent(
                RegistrationContract.Event.ChangeUserName(
                    userName = userName,
                ),
            )
        },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = LeadingUserNameIcon,
        trailingIcon = UserNameTrailingIcon(
            state = state,
            onSetEvent = onSetEvent,
        ),
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
        ),
    )
}
