/*
 * Lays out the registration form as a column of cards with 10 dp gaps: name and contact fields,
 * passwords, licence photo, consent and the submit button. Each card reads its values from the
 * view model and passes edits back through the view model's update methods, so form state lives in
 * the view model rather than here. The licence card's photo comes from the shared State, and it is
 * read during composition.
 */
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

internal class RegistrationBodyFirstItem(
    private val viewModel: RegistrationViewModel,
    private val isUsernameAvailable: Boolean,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val imageFileWrapper: State<ImageFileWrapper>
) {

    /**
     * Every argument is read when composition runs. isUsernameAvailable is fixed when this object
     * is built, so a new value takes effect only through a new instance.
     */
    @Composable
    operator fun invoke() {
        UserNameCard(
            userFio = viewModel.userFio,
            phoneNumber = viewModel.phoneNumber,
            username = viewModel.username,
            isUsernameAvailable = isUsernameAvailable,
            birthDate = viewModel.birthdate,
            onFioChanged = viewModel::updateFio,
            onPhoneNumberChanged = viewModel::updatePhoneNumber,
            onUsernameChanged = viewModel::updateUsername,
            onBirthDateChanged = viewModel::updateBirthDate
        )
        Spacer(modifier = Modifier.height(10.dp))
        PasswordCard(
            originalPassword = viewModel.password,
            repeatedPassword = viewModel.repeatedPassword,
            updateOriginalPassword = viewModel::updatePassword,
            updateRepeatedPassword = viewModel::updateRepeatedPassword
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Showing the sheet is launched in the given scope because show() suspends and this
        // callback runs outside a coroutine.
        LicenseCard(
            imageFileWrapper = imageFileWrapper.value,
            showBottomSheetSelectionDialog = { scope.launch { sheetState.show() } },
            removePhoto = viewModel::removeLicense
        )
        Spacer(modifier = Modifier.height(10.dp))
        PersonalizationData(isUserAgree = viewModel.isUserAgree, onAgreeChange = viewModel::updateIsUserAgree)
        Spacer(modifier = Modifier.height(10.dp))
        // The button reads the view model's enabled check and does not check the other cards
        // itself; its click registers.
        SubmitButton(
            buttonTextResId = R.string.entry_registration_button_label,
            isEnabled = viewModel.isButtonEnabled(),
            register = viewModel::register
        )
    }
}
