/*
 * Renders the registration form as one scrolling list and connects it to RegistrationViewModel.
 * RegistrationScreen collects the view model's state for rendering and its one-off effects for
 * toasts and dialogs, then passes a stable event callback down to RegistrationScreenContent. Each
 * form row turns state into UI and sends user input back as RegistrationContract events through
 * that callback. The status converters at the end turn each field's ValidationStatus into an error
 * message, or null when there is nothing to show.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.DialogCloseButton
import com.selnebex.cpv.redesigned.presentation.components.InternetConnectionErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.TwoButtonsConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.DefaultLabeledContentWrapper
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.SurfaceCheckBox
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.PasswordItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.PhoneNumberItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.UserNameItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial600
import com.selnebex.cpv.redesigned.presentation.theme.white
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val PHONE_NUMBER_SIGN = '+'
private const val PASSWORD_MASK = '●'

@Composable
fun RegistrationScreen(
    model: RegistrationViewModel = hiltViewModel(),
    onRegisteredSuccessfully: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // is not read while the screen is in the background.
    val state by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Both dialog flags live in plain remember rather than rememberSaveable, so an open dialog is
    // closed if the activity is recreated.
    var isRegistrationSuccessfulDialogVisible by remember { mutableStateOf(false) }
    var isLostConnectionDialogVisible by remember { mutableStateOf(false) }

    (if (isRegistrationSuccessfulDialogVisible) {
        // Shown after the NotifyRegisteredSuccessfully effect; confirming is the only path here
        // that calls onRegisteredSuccessfully, while dismissing just hides the dialog.
        TwoButtonsConfirmationDialog(
            title = stringResource(R.string.registration_success_dialog_title),
            text = stringResource(R.string.registration_success_dialog_text),
            onDismiss = { isRegistrationSuccessfulDialogVisible = false },
            onConfirm = remember(onRegisteredSuccessfully) {
                {
                    // The dialog flag is cleared before navigating, so the dialog is not left
                    // visible if this composition stays alive.
                    isRegistrationSuccessfulDialogVisible = false
                    onRegisteredSuccessfully()
                }
            }
        )
    } else Unit)

    (if (isLostConnectionDialogVisible) {
        // Dismissing by back press or an outside tap only hides the dialog and sends no event.
        Dialog(
            onDismissRequest = remember { { isLostConnectionDialogVisible = false } }
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                InternetConnectionErrorBlock(
                    onRefresh = remember(model) {
                        {
                            model.setEvent(RegistrationContract.Event.SubmitRegistrationData)
                            isLostConnectionDialogVisible = false
                        }
                    }
                )
                // Aligned TopEnd over the error block in the same Box, so the close button sits on
                // top of the block's top-right corner.
                DialogCloseButton(
                    onClose = remember { { isLostConnectionDialogVisible = false } },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .size(24.dp)
                )
            }
        }
    } else Unit)

    // Keyed on model, so the collection restarts only when a different view model instance is
    // supplied. launchIn(this) ties it to the effect's scope, which is cancelled when the screen
    // leaves composition, so effects sent after that are not handled here.
    LaunchedEffect(model) {
        model
            .effect
            .onEach { effect ->
                when (effect) {
                    is RegistrationContract.Effect.NotifyRegistrationFailed -> {
                        // Uses the context captured during composition; the message is the same
                        // generic error text for every failure.
                        Toast
                            .makeText(
                                context,
                                context.getText(R.string.registration_unexpected_error_text),
                                Toast.LENGTH_LONG
                            ).show()
                    }

                    is RegistrationContract.Effect.NotifyRegisteredSuccessfully -> {
                        isRegistrationSuccessfulDialogVisible = true
                    }

                    is RegistrationContract.Effect.NotifyLostConnection -> {
                        isLostConnectionDialogVisible = true
                    }
                }
            }
            .launchIn(this)
    }

    // remember(model) keeps one method reference across recompositions, so the content below is
    // not recomposed only because a new lambda was created.
    RegistrationScreenContent(
        state = state,
        onEvent = remember(model) { model::setEvent },
        onNavigateBack = onNavigateBack
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RegistrationScreenContent(
    state: RegistrationContract.State,
    onEvent: (RegistrationContract.Event) -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The visibility flags are held outside the LazyColumn items, so a field that scrolls off
    // screen and is disposed keeps its show or hide choice. Each password field has its own flag.
    val passwordVisible = remember { mutableStateOf(value = false) }
    val repeatedPasswordVisible = remember { mutableStateOf(value = false) }

    // Vertical padding is zero so the sticky header can sit flush with the top edge while content
    // scrolls under it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blueMaterial600)
            .padding(
                horizontal = 32.dp,
                vertical = 0.dp
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // stickyHeader keeps the top bar pinned while the form scrolls, and it needs the
        // ExperimentalFoundationApi opt-in above. Every key in this list is a distinct string,
        // which LazyColumn requires.
        stickyHeader(
            key = "registration top bar",
            contentType = "registration top bar",
        ) {
            StickyTopBar(onNavigateBack = onNavigateBack)
        }

        item(
            key = "user name input field",
            contentType = "user name input field",
            content = UserNameItemContent(state = state, onSetEvent = onEvent),
        )

        item(
            key = "phone number input field",
            contentType = "phone number input field",
            content = PhoneNumberItemContent(state = state, onSetEvent = onEvent),
        )

        item(
            key = "password input field",
            contentType = "password input field",
            content = PasswordFieldItem(
                state = state,
                onSetEvent = onEvent,
                isPasswordVisible = passwordVisible,
            ),
        )

        item(
            key = "repeated password input field",
            contentType = "repeated password input field",
            content = RepeatedPasswordFieldItem(
                state = state,
                onSetEvent = onEvent,
                isPasswordVisible = repeatedPasswordVisible,
            ),
        )

        // The categories row is added only on Success. While categories are loading or have failed
        // to load, the row is left out of the list entirely and no placeholder or error is shown
        // in its place.
        when (state.categories) {
            LoadingState.Error, LoadingState.Loading -> Unit

            is LoadingState.Success -> {
                item(
                    key = "categories drop down label",
                    contentType = "categories drop down label",
                    content = CategoryFieldItem(state = state, onSetEvent = onEvent),
                )
            }
        }

        item(
            key = "user agreement label",
            contentType = "user agreement label",
            content = AgreementFieldItem(state = state, onSetEvent = onEvent),
        )

        // Unlike the rows above, the submit button is given as a trailing lambda instead of a
        // prebuilt content value.
        item(
            key = "registration submit button",
            contentType = "registration submit button",
        ) {
            RegistrationSubmitButtonItem(
                state = state,
                onSetEvent = onEvent,
            )
        }
    }
}

/**
 * The back button and the title are both aligned inside one Box rather than placed in a Row, so
 * the title stays centered across the full width whatever the button's size.
 */
@Composable
internal fun TopBar(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 16.dp),
                    onClick = onNavigateBack,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The right arrow is turned around to point back
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "registration top bar icon",
                modifier = Modifier
                    .size(16.dp)
                    .rotate(180f),
                tint = white,
            )
        }

        Text(
            text = stringResource(R.string.registration_screen_label),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(vertical = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}

/**
 * A controlled checkbox: it never stores its own value. For example, with checked = false a click
 * calls onCheckedChange(true), and the box stays unchecked until the caller passes checked = true
 * back in.
 */
@Composable
internal fun UserAgreementLabel(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        SurfaceCheckBox(
            isChecked = checked,
            onCheckClicked = remember(checked, onCheckedChange) {
                { onCheckedChange(!checked) }
            },
            color = blueMaterial600,
            modifier = Modifier.size(16.dp),
        )

        // weight(1f) lets the text take the remaining width and wrap, while the checkbox keeps its
        // fixed 16 dp.
        AgreementText(
            modifier = Modifier.weight(weight = 1f),
        )
    }
}

@Composable
private fun AgreementText(
    modifier: Modifier = Modifier
) {
    // Four string resources are joined with single spaces. The second and fourth parts are
    // underlined links to the policy page and the agreement page, and the first and third parts
    // are plain text.
    val agreement = buildAnnotatedString {
        append(stringResource(R.string.registration_privacy_text_1))
        append(" ")
        // With linkInteractionListener set to null, a tap on the span is handled by Text's default
        // link handling, which opens the URL.
        withLink(
            link = LinkAnnotation.Url(
                url = "https://portal.example/policy",
                linkInteractionListener = null,
            )
        ) {
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.registration_privacy_text_2))
            }
        }
        append(" ")
        append(stringResource(R.string.registration_privacy_text_3))
        append(" ")
        withLink(
            link = LinkAnnotation.Url(
                url = "https://portal.example/agreement",
                linkInteractionListener = null,
            )
        ) {
            withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.registration_privacy_text_4))
            }
        }
    }

    // White text is set explicitly, so it stays readable on the blue background whatever colour
    // the theme's body2 style uses.
    Text(
        text = agreement,
        modifier = modifier,
        color = white,
        style = MaterialTheme.typography.body2,
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CategoriesDropDownLabel(
    categories: CategoriesItem,
    onCategorySelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Expansion is local UI state and is not reported to the view model; only the picked category
    // leaves this composable, through onCategorySelected.
    val isExpanded = remember { mutableStateOf(value = false) }

    DefaultLabeledContentWrapper(
        label = stringResource(R.string.registration_category_label),
        modifier = modifier,
        content = {
            ExposedDropdownMenuBox(
                expanded = isExpanded.value,
                onExpandedChange = remember { { isExpanded.value = !isExpanded.value } },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
            ) {
                // The MutableState itself is passed down so the menu body can close the menu, for
                // example after a selection.
                CategoriesDropDownBody(
                    modifier = modifier,
                    categories = categories,
                    isExpanded = isExpanded,
                    onCategorySelected = onCategorySelected
                )
            }
        },
    )
}

/**
 * Must be called during composition because it uses stringResource. The minimum length fills the
 * message's format argument, and every other status, including success and other fields' errors,
 * gives null, meaning no error text.
 */
@Composable
internal fun userNameStatusConverter(status: ValidationStatus): String? = when (status) {
    ValidationStatus.UserNameError.Short -> {
        stringResource(
            R.string.registration_user_name_short_error,
            UserNameItem.USER_NAME_MIN_LENGTH
        )
    }

    ValidationStatus.UserNameError.Symbols -> {
        stringResource(R.string.registration_user_name_symbols_error)
    }

    else -> null
}

@Composable
internal fun phoneNumberStatusConverter(status: ValidationStatus): String? = when (status) {
    ValidationStatus.PhoneNumberError.Short -> {
        stringResource(
            R.string.registration_phone_number_short_error,
            PhoneNumberItem.PHONE_LENGTH
        )
    }

    ValidationStatus.PhoneNumberError.Symbols -> {
        stringResource(R.string.registration_phone_number_symbols_error)
    }

    else -> null
}

@Composable
internal fun passwordStatusConverter(status: ValidationStatus): String? = when (status) {
    ValidationStatus.PasswordError.Short -> {
        stringResource(
            R.string.registration_password_short_error,
            PasswordItem.PASSWORD_MIN_LENGTH
        )
    }

    else -> null
}

@Composable
internal fun repeatedPasswordStatusConverter(status: ValidationStatus): String? =
    when (status) {
        ValidationStatus.RepeatedPasswordError.NotEquals -> {
            stringResource(R.string.registration_repeated_password_not_equals_error)
        }

        else -> null
    }
