/*
 * Shows the registration flow in Compose and routes between its views from the
 * `RegistrationViewModel` state: the unconfirmed-registration view, the registration form, or a
 * one-time navigate-up once approval arrives. A separate effect stream from the same view model
 * sets saveable flags that open the "user exists" and "unexpected error" dialogs and mark the
 * chosen username as available or not. The form cards read their field states from the view model
 * and pass every edit back through its update methods, so the view model owns the form data while
 * this file only draws it. A license photo comes from a bottom sheet that launches either the
 * system image picker or the camera, and results go to `addLicenseUri` or `addLicense`. For the
 * camera, the target file must be created and remembered before the camera opens, because the
 * result callback reads it back.
 */
package com.selnebex.cpv.presentation.screen.registration

import android.app.DatePickerDialog
import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.rounded.Image
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.common.FileUtils
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.selnebex.cpv.presentation.screen.ProvideIMEInsets
import com.selnebex.cpv.presentation.widgets.LinkText
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.colorErrorRed
import com.selnebex.cpv.redesigned.presentation.theme.colorLightGray
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel

/**
 * Entry composable for registration; it picks the content from the current state and draws any
 * open dialog on top of it. The system back button and the top bar arrow both end in onNavigateUp,
 * so leaving works the same way in every state.
 */
@Composable
fun RegistrationScreen(
    onNavigateUp: () -> Unit,
    onSettings: () -> Unit,
) {

    // Koin resolves the `RegistrationViewModel`, and this same instance is passed down to every
    // child below, so all of them observe one state and one effect stream.
    val viewModel: RegistrationViewModel =
        getViewModel()

    // Collecting the flow as Compose state makes the when-branch below run again each time the
    // view model emits a new state.
    val state: RegistrationViewModel.State by viewModel.state.collectAsState()

    // These flags use rememberSaveable, so an open dialog or an unavailable username survives
    // activity recreation, such as a rotation. Only the effect collector below sets them.
    var isShowUserExists by rememberSaveable { mutableStateOf(false) }
    // Starts as true, so the username field shows no availability error until a
    // UsernameUnavailable effect arrives. A later UsernameAvailable effect clears the error again.
    var isUsernameAvailable by rememberSaveable { mutableStateOf(true) }
    var isShowUnexpectedError by rememberSaveable { mutableStateOf(false) }

    // Each dialog's only button calls back with false, which clears its flag and removes the
    // dialog on the next composition.
    if (isShowUserExists) {
        UserExistsDialog {
            isShowUserExists = it
        }
    }
    if (isShowUnexpectedError) {
        UnexpectedErrorDialog {
            isShowUnexpectedError = it
        }
    }

    // The delegated state is copied into a local val so that Kotlin can smart-cast it inside each
    // branch; a delegated property cannot be smart-cast.
    when (val currentState = state) {
        is RegistrationViewModel.State.RegistrationUnconfirmed -> {
            // In this state the form is replaced by a view showing the pending login. Its
            // check-status action sends the Loading event back to the view model.
            RegistrationUnconfirmedContent(
                viewModel = viewModel,
                currentState.login,
                onCheckStatus = { viewModel.sendEvent(RegistrationViewModel.Event.Loading) },
                onSettings = onSettings
            )
        }
        is RegistrationViewModel.State.Registration -> {
            // The form receives the screen-level availability flag as a parameter, so the username
            // error follows the latest effect rather than anything stored in the field state.
            RegistrationContent(
                viewModel = viewModel,
                isUsernameAvailable = isUsernameAvailable,
                onNavigateUp = onNavigateUp
            )
        }
        is RegistrationViewModel.State.ApprovedManualLogin -> {
            // This runs as an effect, so it is invoked once while this state holds, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                onNavigateUp.invoke()
            }
        }
    }

    // Effects from the view model toggle the dialogs and the username availability
    LaunchedEffect(viewModel) {
        // The collection runs in the effect's coroutine scope, so it is cancelled when this screen
        // leaves composition. It restarts only if a different view model instance is passed.
        // Effects not matched here fall into the empty else-branch and are ignored.
        viewModel.effect.onEach { effect ->
            when (effect) {
                is RegistrationViewModel.Effect.UnexpectedError -> isShowUnexpectedError = true
                is RegistrationViewModel.Effect.UserExists -> isShowUserExists = true
                is RegistrationViewModel.Effect.UsernameAvailable -> isUsernameAvailable = true
                is RegistrationViewModel.Effect.UsernameUnavailable -> isUsernameAvailable = false
                else -> {}
            }
        }.launchIn(this)
    }

    // Intercepts system back in every state and sends it to the same navigation callback as the
    // top bar arrow.
    BackHandler {
        onNavigateUp.invoke()
    }
}

/**
 * Draws the form inside a Scaffold with the top bar. While the state reports isLoading, only a
 * progress indicator is shown, which also hides the submit button during a request.
 */
@Composable
private fun RegistrationContent(
    viewModel: RegistrationViewModel,
    isUsernameAvailable: Boolean,
    onNavigateUp: () -> Unit
) {
    // Reads the state flow again here, so a loading change recomposes just this part and not the
    // parent's when-branch.
    val state by viewModel.state.collectAsState()
    if (state.isLoading) {
        ProgressBar()
    } else {
        Scaffold(
            topBar = {
                RegistrationTopBar(
                    onNavigateUp = onNavigateUp
                )
            },

            ) {
            RegistrationBody(viewModel, isUsernameAvailable)
        }
    }
}

/**
 * Top bar with a white title and a back arrow; the arrow calls the same onNavigateUp that the
 * system back button uses.
 */
@Composable
private fun RegistrationTopBar(onNavigateUp: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.registration_screen_title),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                color = Color.White,
                modifier = Modifier.padding(0.dp, 0.dp, 48.dp, 0.dp)
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onNavigateUp() }
            ) {
                Icon(
                    Icons.Filled.ArrowBack,
                    null,
                    tint = Color.White
                )
            }
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp
    )
}

/**
 * Builds the scrolling form and the photo-source bottom sheet. All cards sit in one LazyColumn
 * item, so they scroll together as a single block. The sheet is laid out after the list inside a
 * full-size Box, so it covers the form when it is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RegistrationBody(
    viewModel: RegistrationViewModel,
    isUsernameAvailable: Boolean
) {

    // A null wrapper means no license image is attached yet. LicenseCard uses this to choose
    // between the add-photo button and the preview with a delete action.
    val imageFileHolder by viewModel.licenseFileWrapper.collectAsState()

    val scrollState = rememberLazyListState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    //Используется для фотоаппарата
    var cameraPhotoFile: File? by rememberSaveable { mutableStateOf(null) }

    // The sheet starts hidden. Only LicenseCard's callbacks show it, and both launcher results
    // hide it again.
    val modalSheetState =
        androidx.compose.material.rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // GetContent hands back null when the user leaves the picker without choosing. In that case
    // nothing is added, but the sheet is still hidden.
    val galleryLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            viewModel.addLicenseUri(uri)
        }
        coroutineScope.launch { modalSheetState.hide() }

    }
    // TakePicture reports whether the camera wrote an image to the given uri. Only on true is the
    // remembered file passed to the view model; a cancelled shot adds nothing.
    val cameraLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess) {
            cameraPhotoFile?.let { viewModel.addLicense(it) }
        }
        coroutineScope.launch { modalSheetState.hide() }
    }
    // The file must be stored before launching the camera, because the result callback reads
    // cameraPhotoFile to find what was written.
    val takePhoto: (Context) -> Unit = { context ->
        val (uri, file) = FileUtils.createPhotoFile(context)
        cameraPhotoFile = file
        cameraLauncher.launch(uri)
    }

    // ProvideIMEInsets is given the list state so it can work with the list's scroll position. The
    // three values its content lambda receives are not used here.
    ProvideIMEInsets(listState = scrollState) { _, _, _ ->
        LazyColumn(state = scrollState) {
            item {
                // The last four arguments are positional, so their order must stay fio, phone
                // number, username, birth date to match UserNameCard's parameter list.
                UserNameCard(
                    userFio = viewModel.userFio,
                    phoneNumber = viewModel.phoneNumber,
                    username = viewModel.username,
                    isUsernameAvailable = isUsernameAvailable,
                    birthDate = viewModel.birthdate,
                    viewModel::updateFio,
                    viewModel::updatePhoneNumber,
                    viewModel::updateUsername,
                    viewModel::updateBirthDate,
                )
                PasswordCard(
                    originalPassword = viewModel.password,
                    repeatedPassword = viewModel.repeatedPassword,
                    updateOriginalPassword = viewModel::updatePassword,
                    updateRepeatedPassword = viewModel::updateRepeatedPassword,
                )
                LicenseCard(
                    imageFileWrapper = imageFileHolder,
                    showBottomSheetSelectionDialog = {
                        coroutineScope.launch { modalSheetState.show() }
                    },
                    removePhoto = {
                        viewModel.removeLicense()
                    }
                )
                PersonalizationData(
                    isUserAgree = viewModel.isUserAgree,
                    onAgreeChange = { viewModel.updateIsUserAgree(it) },
                )
                // The enabled flag is whatever isButtonEnabled returns when this item is composed.
                SubmitButton(
                    buttonTextResId = R.string.entry_registration_button_label,
                    isEnabled = viewModel.isButtonEnabled(),
                    register = {
                        viewModel.sendEvent(RegistrationViewModel.Event.Register)
                    }
                )
            }
        }
    }

    // The full-size Box gives the bottom sheet layout the whole screen to cover, and its scrim
    // sits above the list.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        val clickOnSelectImage: () -> Unit = {
            coroutineScope.launch {
                modalSheetState.hide()
                galleryLauncher.launch("image/*")
            }
        }

        // Hides the sheet first, then takes the photo. takePhoto creates and stores the target
        // file before it starts the camera.
        val clickOnMakeImage: () -> Unit = {
            coroutineScope.launch {
                modalSheetState.hide()
                takePhoto(context)
            }
        }

        PhotoOptionsBottomSheet(
            state = modalSheetState,
            onSelectImageClick = clickOnSelectImage,
            onMakeImageClick = clickOnMakeImage
        )
    }

}

/**
 * Card holding the text fields in the order full name, username, birth date, phone. Each field
 * reports edits through its own callback and shows whatever state it is given.
 */
@Composable
internal fun UserNameCard(
    userFio: TextFieldState,
    phoneNumber: TextFieldState,
    username: TextFieldState,
    isUsernameAvailable: Boolean,
    birthDate: DateFieldState,
    onFioChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onUsernameChanged: (String) -> Unit,
    onBirthDateChanged: (Calendar, String) -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colors.surface,
        elevation = 4.dp
    ) {

        Column(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {

            TextField(
                modifier = Modifier,
                keyboardType = KeyboardType.Text,
                hint = stringResource(R.string.fio),
                fieldState = userFio,
                capitalization = KeyboardCapitalization.Words,
                onValueChange = onFioChanged
            )

            // When the username is unavailable, a copy of its state is shown with isError set and
            // the unavailable-username hint. The view model's own field state is left unchanged,
            // so the error disappears as soon as availability comes back true.
            TextField(
                modifier = Modifier,
                keyboardType = KeyboardType.Text,
                hint = stringResource(R.string.username_reg_hint),
                fieldState = if (isUsernameAvailable) username else username.copy(
                    errorHintId = R.string.username_unavailable_error_hint,
                    isError = true
                ),
                onValueChange = onUsernameChanged
            )

            BirthDate(
                fieldState = birthDate,
                hint = stringResource(R.string.birthdate_reg_hint),
                onBirthDateChanged = onBirthDateChanged
            )

            // Only the last field gets bottom padding, which spaces the final field from the
            // card's edge.
            TextField(
                modifier = Modifier.padding(bottom = 7.dp),
                keyboardType = KeyboardType.Phone,
                hint = stringResource(R.string.phone_number),
                fieldState = phoneNumber,
                onValueChange = onPhoneNumberChanged
            )
        }
    }

}

/**
 * Read-only date field that opens a DatePickerDialog. The callback receives both the chosen
 * Calendar and its text form, so the caller can store the two together.
 */
@Composable
fun BirthDate(
    fieldState: DateFieldState,
    hint: String,
    onBirthDateChanged: (Calendar, String) -> Unit
) {
    val context = LocalContext.current

    // Formats dates such as 9 March 2001 as "2001-03-09", using the device's default locale.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    val onDateSetListener = remember(onBirthDateChanged, simpleDateFormat) {
        // The dialog gives a zero-based month, as Calendar does, so March arrives as 2 and set()
        // accepts it unchanged. The time is fixed at 12:00:00.000, so the value carries none of
        // the current time left over from getInstance. Example: picking 9 March 2001 yields that
        // day at noon, and "2001-03-09" as text.
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val value = Calendar.getInstance().apply {
                set(year, month, dayOfMonth, 12, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val date = simpleDateFormat.format(Date(value.timeInMillis))
            onBirthDateChanged.invoke(value, date)
        }
    }
    // The dialog opens on the year, month and day held in the field state's Calendar, so it
    // reflects the last stored date.
    val datePickerDialog = DatePickerDialog(
        context,
        R.style.DateTimePickerStyle, onDateSetListener, fieldState.data.get(Calendar.YEAR),
        fieldState.data.get(Calendar.MONTH),
        fieldState.data.get(Calendar.DAY_OF_MONTH)
    )

    val date = fieldState.dataString
    val error = fieldState.isError


    // The field is disabled and its onValueChange does nothing, so text can never be typed in; the
    // date changes only through the picker opened by the clickable modifier. The disabled colors
    // are set to the primary color so the field is not drawn greyed out.
    OutlinedTextField(
        value = date,
        onValueChange = { },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable {
                datePickerDialog.show()
            },
        enabled = false,
        label = { Text(text = hint, color = colorPrimary) },
        trailingIcon = {
            if (fieldState.isError) {
                Icon(Icons.Filled.Error, null, tint = colorErrorRed)
            }
        },
        isError = error,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            disabledBorderColor = colorPrimary,
            backgroundColor = Color.White,
            disabledTextColor = colorPrimary,
            unfocusedLabelColor = colorPrimary,
            placeholderColor = colorPrimary,
            focusedLabelColor = colorPrimary,
            disabledLabelColor = colorPrimary,
            disabledPlaceholderColor = colorPrimary,
        ),
    )
}

/**
 * Card with the password and confirmation fields. Each field flags an error only when it holds 1
 * to 4 characters and is not blank. For example, "abcd" is an error, while "" and "abcde" are not.
 * The confirmation field also receives the original password.
 */
@Composable
internal fun PasswordCard(
    originalPassword: String,
    repeatedPassword: String,
    updateOriginalPassword: (String) -> Unit,
    updateRepeatedPassword: (String) -> Unit
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colors.surface,
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
        ) {
            // A blank value is exempt, so an empty field shows no error before the user starts
            // typing.
            val isOriginalPasswordError = originalPassword.length < 5 &&
                    !originalPassword.isBlank()
            PasswordTextField(
                text = originalPassword,
                hint = stringResource(R.string.password_reg_hint),
                isError = isOriginalPasswordError,
                onValueChange = updateOriginalPassword
            )
            val isPasswordDuplicateError = repeatedPassword.length < 5 &&
                    !repeatedPassword.isBlank()
            ConfirmPasswordTextField(
                repeatedPassword = repeatedPassword,
                originalPassword = originalPassword,
                labelText = stringResource(R.string.password_repeat),
                isError = isPasswordDuplicateError,
                updateRepeatedPassword = updateRepeatedPassword
            )

        }
    }


}

/**
 * License section: either attach a photo, or turn on the no-license switch, which hides the photo
 * area. The switch position is local and saveable, not kept in the view model. Once a photo is
 * attached, both the switch and its row stop toggling until the photo is removed.
 */
@Composable
fun LicenseCard(
    imageFileWrapper: ImageFileWrapper?,
    showBottomSheetSelectionDialog: () -> Unit,
    removePhoto: () -> Unit
) {
    var switchLicenseOption by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Text(
            text = stringResource(
                id = R.string.registration_text_field_add_license
            ),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(start = 16.dp),
            color = colorLightGray,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colors.surface,
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = if (!switchLicenseOption) 16.dp else 5.dp, bottom = 5.dp)
                    .padding(horizontal = 16.dp)
            ) {
                AnimatedVisibility(visible = !switchLicenseOption) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(
                                if (imageFileWrapper?.uri?.toString()?.isNotEmpty() == true)
                                    Modifier
                                else
                                    Modifier.clickable { showBottomSheetSelectionDialog.invoke() }
                            )
                    ) {
                        // let returns Unit here, which is not null, so the elvis fallback runs
                        // only when the wrapper itself is null. In that case the add-photo icon is
                        // shown instead of the preview.
                        imageFileWrapper?.let {
                            LicenseWithDeleteItem(
                                uri = it.uri,
                                onRemove = {
                                    removePhoto.invoke()
                                }
                            )
                        } ?: IconButton(
                            onClick = showBottomSheetSelectionDialog,
                            modifier = Modifier.align(Alignment.Center)
                        ) {
                            Icon(
                                Icons.Default.AddPhotoAlternate,
                                contentDescription = null,
                                modifier = Modifier.size(75.dp),
                                tint = colorPrimary
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Tapping the row toggles the switch only while no photo is attached,
                            // the same condition that enables the Switch itself.
                            if (imageFileWrapper == null) {
                                switchLicenseOption = !switchLicenseOption
                            }
                        }
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(
                            id = R.string.registration_toggle_no_license
                        ),
                        modifier = Modifier.weight(1f),
                        fontSize = 15.sp
                    )
                    Switch(
                        checked = switchLicenseOption,
                        onCheckedChange = { switchLicenseOption = it },
                        modifier = Modifier.padding(end = 6.dp),
                        enabled = imageFileWrapper == null
                    )
                }
            }
        }
    }
}

/**
 * Consent row with a link-style label and a switch. The switch value comes from the view model and
 * is only changed through onAgreeChange. The full label string is passed both as the text and as
 * its single tag.
 */
@Composable
fun PersonalizationData(isUserAgree: Boolean, onAgreeChange: (Boolean) -> Unit) {
    Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colors.surface, elevation = 4.dp) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LinkText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.personalization_data),
                tag = listOf(stringResource(R.string.personalization_data)),
                style = TextStyle(textAlign = TextAlign.Start),
                fontSize = 15.sp
            )
            Switch(
                checked = isUserAgree,
                onCheckedChange = onAgreeChange,
                modifier = Modifier.padding(end = 6.dp)
            )
        }
    }
}

/**
 * Full-width submit button whose label comes from a string resource id. It calls register only
 * when isEnabled allows clicks.
 */
@Composable
fun SubmitButton(buttonTextResId: Int, isEnabled: Boolean, register: () -> Unit) {
    Surface(shape = RoundedCornerShape(12.dp), color = MaterialTheme.colors.surface, elevation = 4.dp) {
        Button(
            onClick = { register() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .height(50.dp),
            enabled = isEnabled,
            shape = RoundedCornerShape(6.dp)
        ) {
            Text(stringResource(buttonTextResId))
        }
    }
}

/**
 * Shared outlined text field for the form. It shows the state's text and error icon and forwards
 * each edit unchanged. The passed modifier is applied to the inner field, not to the wrapping
 * Column.
 */
@Composable
fun TextField(
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType,
    hint: String,
    fieldState: TextFieldState,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    onValueChange: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    val text = fieldState.data
    val error = fieldState.isError


    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        keyboardType = keyboardType,
        imeAction = ImeAction.Next
    )
    // Next moves focus to the field below. When moveFocus returns false because nothing focusable
    // lies below, focus is cleared instead.
    val keyboardActions = KeyboardActions(
        onNext = {
            if (!focusManager.moveFocus(FocusDirection.Down)) {
                focusManager.clearFocus()
            }
        }
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp),
            label = { Text(text = hint) },
            trailingIcon = {
                if (fieldState.isError) {
                    Icon(Icons.Filled.Error, null, tint = colorErrorRed)
                }
            },
            isError = error,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
        // The hint line appears only when the field is in error and a hint resource is set. An
        // error with no hint id shows just the red icon.
        if (fieldState.isError && fieldState.errorHintId != null) {
            Text(
                text = stringResource(fieldState.errorHintId!!),
                modifier = Modifier.padding(start = 24.dp, bottom = 5.dp),
                color = colorErrorRed,
                style = MaterialTheme.typography.caption
            )
        }
    }

}

/**
 * Dialog whose onDismissRequest does nothing, so tapping outside or pressing back leaves it open.
 * Only its button closes it, by reporting false to the caller. All its text is hard-coded.
 */
@Composable
private fun UserExistsDialog(onUserExistsChanged: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = {
                    onUserExistsChanged(false)
                }) {
                    Text(
                        text = "User Exists",
                        color = Color.White
                    )
                }

            }

        },
        modifier = Modifier.border(5.dp, Color.White, RoundedCornerShape(4.dp)),
        title = {
            Text(
                text = "Registration",
                color = Color.White
            )
        },
        text = {
            Text(
                text = "A user with this data already exists",
                color = Color.White
            )
        }
    )
}

/**
 * Same pattern as the user-exists dialog: it closes only through its button, which reports false
 * so the caller can clear its flag.
 */
@Composable
private fun UnexpectedErrorDialog(onErrorChanged: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(onClick = {
                    onErrorChanged(false)
                }) {
                    Text(
                        text = "Unexpected Error",
                        color = Color.White
                    )
                }
            }

        },
        modifier = Modifier.border(5.dp, Color.White, RoundedCornerShape(4.dp)),
        title = {
            Text(
                text = "Registration",
                color = Color.White
            )
        },
        text = {
            Text(
                text = "Something went wrong, please try again",
                color = Color.White
            )
        }
    )
}

/**
 * Modal bottom sheet offering gallery or camera. Its content slot is empty, so the layout adds
 * only the sheet and its scrim over whatever lies beneath. Showing and hiding are driven through
 * the state object owned by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhotoOptionsBottomSheet(
    state: ModalBottomSheetState,
    onSelectImageClick: () -> Unit,
    onMakeImageClick: () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.background(Color.White)
            ) {
                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(
                            id = R.string.registration_bottom_sheet_dialog_title
                        ),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(end = 16.dp),
                        fontSize = 16.sp
                    )
                }
                BottomActionItem(
                    icon = Icons.Rounded.Image,
                    name = stringResource(
                        id = R.string.registration_bottom_sheet_dialog_option_gallety
                    ),
                    onClick = onSelectImageClick
                )
                BottomActionItem(
                    icon = Icons.Rounded.PhotoCamera,
                    name = stringResource(
                        id = R.string.registration_bottom_sheet_dialog_option_camera
                    ),
                    onClick = onMakeImageClick
                )
            }
        },
        sheetState = state,
        content = {}
    )
}

/**
 * One 56dp-high sheet row: the icon centered in a 56dp square, and the label filling the rest of
 * the width. A tap anywhere on the row calls onClick.
 */
@Composable
fun BottomActionItem(
    icon: ImageVector,
    name: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onClick.invoke() }
            .height(56.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier.size(56.dp)) {
            Image(
                imageVector = icon,
                contentDescription = "bottom action item",
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Text(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(end = 16.dp),
            fontSize = 16.sp, text = name
        )
    }
}
