/*
 * Renders the login form and connects it to LoginViewModel: UI state flows down from the model,
 * and user input goes back up as LoginContract events. One-shot effects from the model either open
 * a lost-connection dialog or show a toast. LoginScreen holds the view model wiring and the dialog
 * flag. LoginScreenContent only draws the state it is given and reports changes through a
 * callback. Its only local state is whether the password is shown in plain text.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.core.extensions.showToast
import com.selnebex.cpv.redesigned.presentation.components.DialogCloseButton
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.InternetConnectionErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.InputFieldTrailingIcon
import com.selnebex.cpv.redesigned.presentation.components.SubmitStatedTextButton
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.EntryLabeledInputField
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial700
import com.selnebex.cpv.redesigned.presentation.theme.greenLoginStatic
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Each hidden password character is drawn as this glyph while the eye toggle is off.
 */
private const val PASSWORD_MASK = '●'

/**
 * The hiltViewModel default means callers usually pass only the navigation callback. The model
 * still drives every field, the button state and the effects.
 */
@Composable
fun LoginScreen(
    model: LoginViewModel = hiltViewModel(),
    onNavigateToRegistration: () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so the
    // screen does not consume state updates in the background.
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This flag is held in plain remember, not rememberSaveable, so an open dialog is dropped when
    // the activity is recreated.
    var isLostConnectionDialogVisible by remember { mutableStateOf(value = false) }

    // The dialog exists only while the flag is true. Back press or an outside tap clears the flag
    // through onDismissRequest.
    if (isLostConnectionDialogVisible) {
        Dialog(onDismissRequest = { isLostConnectionDialogVisible = false }) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Refresh resubmits the credentials already held in the model's state and then
                // hides the dialog. If the retry fails again, the NotifyLostConnection effect sets
                // the flag back to true.
                InternetConnectionErrorBlock(
                    onRefresh = {
                        model.setEvent(LoginContract.Event.SubmitLoginData)
                        isLostConnectionDialogVisible = false
                    },
                )

                // The close button is drawn over the top-end corner of the error block inside the
                // Box. Unlike refresh, it only hides the dialog and sends no event.
                DialogCloseButton(
                    onClose = {
                        isLostConnectionDialogVisible = false
                    },
                    modifier = Modifier
                        .align(alignment = Alignment.TopEnd)
                        .padding(16.dp)
                        .size(24.dp),
                )
            }
        }
    }

    // Keying on model restarts collection only when a different view model instance is supplied.
    // The collecting coroutine is cancelled when LoginScreen leaves composition.
    LaunchedEffect(key1 = model) {
        model.effect.onEach { effect ->
            when (effect) {
                // Showing the dialog is done purely through local state. The model itself is not
                // told the dialog is visible.
                LoginContract.Effect.NotifyLostConnection -> isLostConnectionDialogVisible = true
                LoginContract.Effect.NotifyAuthorizationFailed -> {
                    // The toast uses the context captured during composition, so it appears over
                    // whatever activity hosts this screen.
                    context.showToast(R.string.login_authorization_failed_label)
                }
            }
        }.launchIn(this)
    }

    // Passing model::setEvent keeps the content composable free of any dependency on the view
    // model type.
    LoginScreenContent(
        state = state,
        onSetEvent = model::setEvent,
        onNavigateToRegistration = onNavigateToRegistration,
    )
}

@Composable
private fun LoginScreenContent(
    state: LoginContract.State,
    onSetEvent: (LoginContract.Event) -> Unit,
    onNavigateToRegistration: () -> Unit,
) {
    // The visibility toggle lives only in the UI and is never sent as an event. It resets to
    // hidden whenever this composable leaves composition.
    var isPasswordVisible by remember { mutableStateOf(value = false) }

    // The Box layers the top-aligned logo and the centred form independently. The 32dp horizontal
    // padding narrows both.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blueMaterial700)
            .padding(horizontal = 32.dp),
    ) {
        // Color.Unspecified turns tinting off, so the drawable keeps its own colours.
        Icon(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = "application logo icon",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 52.dp)
                .size(width = 182.dp, height = 80.dp),
            tint = Color.Unspecified,
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .align(alignment = Alignment.Center),
        ) {
            // Both inputs are disabled while the login button state is loading, so the credentials
            // cannot change during a submit.
            EntryLabeledInputField(
                label = stringResource(R.string.login_user_name_label),
                value = state.userName,
                onValueChanged = { newUserName ->
                    onSetEvent(LoginContract.Event.ChangeUserName(userName = newUserName))
                },
                isEnabled = state.loginButtonState.isNotLoading(),
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = `ComposableSingletons$LoginScreenKt`.userNameIcon,
                trailingIcon = {
                    if (state.userName.isNotBlank()) {
                        // The clear icon appears only when the name has non-whitespace characters:
                        // "  " shows no icon, " a" does. Tapping it sends an empty user name.
                        InputFieldTrailingIcon(
                            imageVectorRes = R.drawable.ic_clear_field,
                            tint = Color.Unspecified,
                            enabled = state.loginButtonState.isNotLoading(),
                            onClick = { onSetEvent(LoginContract.Event.ChangeUserName(userName = "")) },
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(width = 24.dp),
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
            )

            // The password field sets no keyboard options, unlike the user name field with its
            // Done action.
            EntryLabeledInputField(
                label = stringResource(R.string.entry_password_label),
                value = state.password,
                onValueChanged = { newPassword ->
                    onSetEvent(LoginContract.Event.ChangePassword(password = newPassword))
                },
                isEnabled = state.loginButtonState.isNotLoading(),
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = `ComposableSingletons$LoginScreenKt`.passwordIcon,
                trailingIcon = {
                    InputFieldTrailingIcon(
                        imageVectorRes = when {
                            // The open-eye icon marks the state where the password is readable.
                            // Tapping the icon flips between the two states.
                            isPasswordVisible -> R.drawable.ic_open_eye
                            else -> R.drawable.ic_closed_eye
                        },
                        tint = Color.Unspecified,
                        enabled = state.loginButtonState.isNotLoading(),
                        onClick = { isPasswordVisible = !isPasswordVisible },
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(width = 24.dp),
                    )
                },
                visualTransformation = when {
                    // When hidden, the text "abc" is displayed as "●●●". The value in state stays
                    // unmasked either way.
                    isPasswordVisible -> VisualTransformation.None
                    else -> PasswordVisualTransformation(mask = PASSWORD_MASK)
                },
            )

            // SubmitSoginData carries no payload; the model submits whatever userName and password
            // it already holds. buttonState comes from the model, so the loading display follows
            // the model rather than the click.
            SubmitStatedTextButton(
                onClick = {
                    onSetEvent(LoginContract.Event.SubmitLoginData)
                },
                text = stringResource(id = R.string.login_submit_button_label),
                buttonState = state.loginButtonState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                backgroundColor = greenLoginStatic,
            )

            // Registration navigation goes straight to the caller's callback and bypasses the view
            // model. The button shares the screen background colour, so it blends in.
            FilledTextButton(
                onClick = onNavigateToRegistration,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp),
                backgroundColor = blueMaterial700,
                content = `ComposableSingletons$LoginScreenKt`.registrationButtonText,
            )
        }
    }
}
