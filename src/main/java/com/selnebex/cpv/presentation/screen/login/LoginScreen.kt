/*
 * Builds the login screen in Compose: a centred, scrollable form with username and password
 * fields, a login button, a registration link and a privacy-policy link, plus a dialog that
 * appears when the view model reports an unknown user. LoginScreen gets the view model through
 * Koin and passes its field values and update methods down through LoginScreenContent into
 * LoginScreenBody as plain values and callbacks, so only the top level touches the view model.
 * Text changes and the login click go up to the view model, which answers with updated values.
 * One-off effects from the view model come back through a collected flow and switch a saved flag
 * that shows UserNotFoundDialog.
 */
package com.selnebex.cpv.presentation.screen.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.R
import com.selnebex.cpv.presentation.screen.ProvideIMEInsets
import com.selnebex.cpv.presentation.screen.pxToDp
import com.selnebex.cpv.presentation.widgets.LinkText
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.compose.getViewModel

@Suppress("UNUSED_VARIABLE")
@Composable
fun LoginScreen(onRegistrationScreen: () -> Unit) {
    // Koin supplies the view model, so it outlives recomposition and its username and password are
    // the single source of the field values.
    val viewModel: LoginViewModel = getViewModel()
    // rememberSaveable keeps the dialog flag across configuration changes, so an open dialog stays
    // open after rotation. Destructuring yields the current value and a setter that is handed to
    // the dialog and to the effect collector.
    val (isUserNotFoundVisible, onUserNotFoundVisibleChanged) = rememberSaveable { mutableStateOf(false) }

    // The dialog is composed only while the flag is true; pressing its Ignore button sets it back
    // to false and removes it.
    if (isUserNotFoundVisible) {
        UserNotFoundDialog(onUserNotFoundVisibleChanged)
    }
    LoginScreenContent(
        username = viewModel.username,
        password = viewModel.password,
        onUsernameChanged = viewModel::updateUsername,
        onPasswordChanged = viewModel::updatePassword,
        onLoginClicked = viewModel::onLoginClicked,
        onRegistrationScreen = onRegistrationScreen,
    )

    // Keyed on the view model, so the collection starts once and restarts only if a different view
    // model instance arrives. launchIn(this) ties the flow collection to the effect's coroutine
    // scope, which is cancelled when LoginScreen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                // UserNotFound is the only effect handled here; it just raises the dialog flag,
                // and the login form stays as it is underneath.
                LoginViewModel.Effect.UserNotFound -> {
                    onUserNotFoundVisibleChanged(true)
                }
            }
        }.launchIn(this)
    }
}

@Composable
private fun LoginScreenContent(
    username: String,
    password: String,
    onUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLoginClicked: () -> Unit,
    onRegistrationScreen: () -> Unit,
) {
    // Scaffold places the top bar above the body; the body gets the same values and callbacks
    // unchanged.
    Scaffold(
        topBar = {
            LoginScreenTopBar()
        },
        content = {
            LoginScreenBody(
                username = username,
                password = password,
                onUsernameChanged = onUsernameChanged,
                onPasswordChanged = onPasswordChanged,
                onLoginClicked = onLoginClicked,
                onRegistrationScreen = onRegistrationScreen,
            )
        },
    )
}

@Composable
private fun LoginScreenTopBar() {
    // The title slot is empty, so the bar shows only the primary colour with a 4 dp shadow.
    TopAppBar(
        title = {
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp,
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun LoginScreenBody(
    username: String,
    password: String,
    onUsernameChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onLoginClicked: () -> Unit,
    onRegistrationScreen: () -> Unit,
) {
    // Only the first reference from createRefs is taken; it is attached to the password field so
    // the username field's Next action can move focus there.
    val (focusRequester) = FocusRequester.createRefs()
    // This can be null when no software keyboard controller is available, hence the safe call in
    // the Done action.
    val keyboardController = LocalSoftwareKeyboardController.current

    val listState = rememberLazyListState()
    // The lambda receives whether the keyboard is showing, an offset and the keyboard height in
    // pixels. Both pixel values are turned into Dp through pxToDp before they are used as padding
    // or height.
    ProvideIMEInsets(listState) { isImeVisible, offset, imeHeight ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The whole form sits in one lazy item, so it scrolls as a single block. The list
            // state passed to ProvideIMEInsets is the same one this list uses.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item {
                    Image(
                        painter = painterResource(id = R.drawable.screen_logo),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 16.dp),
                        contentScale = ContentScale.Inside,
                    )
                    Spacer(
                        modifier = Modifier
                            .height(16.dp),
                    )
                    // Next on the keyboard moves focus to the password field rather than
                    // submitting anything.
                    OutlinedTextField(
                        value = username,
                        onValueChange = { onUsernameChanged(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp),
                        label = {
                            Text(stringResource(R.string.label_username))
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(
                            onNext = {
                                focusRequester.requestFocus()
                            },
                        ),
                    )
                    // The Done action only hides the keyboard; it does not start a login, which
                    // still needs the button.
                    OutlinedTextField(
                        value = password,
                        onValueChange = { onPasswordChanged(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester)
                            .padding(horizontal = 16.dp),
                        label = {
                            Text(stringResource(R.string.label_password))
                        },
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                        }),
                    )
                    // Padding is applied before the height, so the 50 dp height is the button's
                    // own height, below the 16 dp top gap.
                    Button(
                        onClick = {
                            onLoginClicked()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = 16.dp)
                            .height(50.dp),
                        shape = RoundedCornerShape(6.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.button_login),
                            fontSize = 17.sp,
                            color = Color.White,
                        )
                    }
                    // The bottom padding comes from the IME offset, which pushes the content
                    // beneath this button further down when the offset grows.
                    TextButton(
                        onClick = { onRegistrationScreen() },
                        modifier = Modifier
                            .padding(bottom = offset.pxToDp()),
                    ) {
                        Text(
                            text = stringResource(id = R.string.label_registration),
                            fontSize = 17.sp,
                            color = colorPrimary,
                        )
                    }
                    // The same privacy_policy string is both the full text and its only link text,
                    // so the whole text becomes the link to the single URL in link.
                    val text = stringResource(id = R.string.privacy_policy)
                    val link = listOf("https://policy-site.example/policy")
                    LinkText(
                        text = text,
                        linkTextList = listOf(stringResource(id = R.string.privacy_policy)),
                        textStyle = TextStyle(textAlign = TextAlign.Start),
                        linkUrls = link,
                        modifier = Modifier.weight(1f),
                        fontSize = 15.sp,
                    )
                }
                // While the keyboard is visible, an extra item as tall as the keyboard is
                // appended, so the list can scroll the form up above it. When the keyboard is
                // hidden the item is dropped again.
                if (isImeVisible) {
                    item {
                        Spacer(modifier = Modifier.height(imeHeight.pxToDp()))
                    }
                }
            }
        }
    }
}

@Composable
private fun UserNotFoundDialog(onUserNotFoundVisibleChanged: (Boolean) -> Unit) {
    // The empty onDismissRequest means tapping outside or pressing back does not close the dialog;
    // only the Ignore button clears the flag. The title and text slots are empty, so the dialog
    // shows just that button inside a 5 dp white border.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = { onUserNotFoundVisibleChanged(false) }
                ) {
                    Text(
                        text = stringResource(id = R.string.ignore),
                        color = colorPrimary,
                        fontSize = 16.sp
                    )
                }
            }
        },
        title = {
        },
        text = {
        },
        modifier = Modifier
            .border(
                width = 5.dp,
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            )
    )
}
