package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.R
import com.selnebex.cpv.presentation.screen.ImageFileWrapper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lays out the whole registration form as one composable so the lazy list can place it as a single
 * item; every value and callback comes from the view model.
 */
private class RegistrationBodyFirstItem(
    private val viewModel: RegistrationViewModel,
    private val isUsernameAvailable: Boolean,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val imageFileWrapper: State<ImageFileWrapper>
) {

    @Composable
    operator fun invoke() {
        UserNameCard(
            fio = viewModel.userFio,
            phoneNumber = viewModel.phoneNumber,
            login = viewModel.username,
            isUsernameAvailable = isUsernameAvailable,
            birthDate = viewModel.birthdate,
            onFioChanged = viewModel::updateUserFIO,
            onIdentifierChanged = viewModel::updateLogin,
            onMaskChanged = viewModel::maskChanged,
            onPhoneNumberChanged = viewModel::updatePhoneNumber
        )
        Spacer(modifier = Modifier.height(10.dp))
        PasswordCard(
            password = viewModel.password,
            repeatedPassword = viewModel.repeatedPassword,
            onPasswordChanged = viewModel::updatePassword,
            onRepeatedPasswordChanged = viewModel::updateRepeatedPassword
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Hiding the sheet is launched in the given scope because hide() suspends and this
        // callback runs outside a coroutine.
        LicenseCard(
            pickPhotoEffect = imageFileWrapper.value,
            changeBottomSheetState = { scope.launch { sheetState.hide() } },
            onTakePhotoLaunch = viewModel::takePhotoSelected
        )
        Spacer(modifier = Modifier.height(10.dp))
        PersonalizationData(isUserAgree = viewModel.isUserAgree, onCheckedChanged = viewModel::changeUserAgreeState)
        Spacer(modifier = Modifier.height(10.dp))
        // The button reads the view model's enabled flag and does not check the other cards
        // itself; its click calls login.
        SubmitButton(
            textResId = R.string.login,
            buttonEnabled = viewModel.isButtonEnabled,
            onClick = viewModel::login
        )
    }
}
