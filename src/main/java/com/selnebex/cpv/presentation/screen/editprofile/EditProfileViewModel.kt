/*
 * Backs an edit-profile screen by loading the stored registered user, copying its name, phone and
 * birthdate into Compose-observable field states, validating edits, holding an optional license
 * image and sending a patch request. registeredUser fills the fields only while something collects
 * it, because its sharing is WhileSubscribed. patch() reads that flow's current value, so it
 * reports failure if no user has been loaded yet. Outcomes reach the UI through
 * patchResultIsSuccessful as true or false, and resetPatchResult returns it to null so the same
 * outcome can be shown again later.
 */
package com.selnebex.cpv.presentation.screen.editprofile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.R
import com.selnebex.cpv.common.BitmapUtils
import com.selnebex.cpv.common.DateTimeUtils
import com.selnebex.cpv.data.entity.account.PatchUser
import com.selnebex.cpv.data.entity.account.RegisterUserResponse
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.data.source.notifications.GetFirebaseToken
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.selnebex.cpv.presentation.screen.registration.DateFieldState
import com.selnebex.cpv.presentation.screen.registration.TextFieldState
import com.squareup.moshi.Moshi
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class EditProfileViewModel(
    private val userRepository: RealUserRepository,
    private val moshi: Moshi,
    private val settingsRepository: SettingsRepository,
    private val filesRepository: FilesRepository,
) : ViewModel() {

    private val _licenseFileWrapper = MutableStateFlow<ImageFileWrapper?>(null)
    val licenseFileWrapper = _licenseFileWrapper.asStateFlow()

    var name by mutableStateOf(TextFieldState())
    private set

    var phone by mutableStateOf(TextFieldState())
    private set

    var birthdate by mutableStateOf(DateFieldState())
    private set

    private val _patchResultSuccessful = MutableStateFlow<Boolean?>(null)

    /**
     * Null means no patch has finished since the last reset.
     */
    val patchResultIsSuccessful: StateFlow<Boolean?> =
        _patchResultSuccessful.asStateFlow().stateIn(viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(), null)

    /**
     * Each emission of a stored user overwrites all three field states, replacing anything typed
     * so far. A null user leaves the fields unchanged and emits null.
     */
    val registeredUser = userRepository.checkUserRegStored().mapLatest {
        it?.let {
            name = TextFieldState(it.name)
            phone = TextFieldState(it.phone)
            // If the stored date can't be parsed, the birthdate becomes an empty DateFieldState.
            // Otherwise it is reformatted, so 5 March 1990 becomes "1990-03-05".
            birthdate = DateTimeUtils.parseStringAsCalendar(it.birthdate)?.let { calendar ->
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val dateString = dateFormat.format(Date(calendar.timeInMillis))
                DateFieldState(calendar, dateString)
            } ?: DateFieldState()
            it
        }
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), null)

    /**
     * This is a getter, so it is re-evaluated on every read from the current field states.
     */
    val isButtonEnabled get() = name.data.isNotBlank() && !name.isError && phone.data.isNotBlank()
            && !phone.isError

    fun updateName(input: String) {
        // Input shorter than 13 characters is flagged as an error, so a 12-character name fails
        // and a 13-character name passes.
        name = TextFieldState(input, input.length < 13, R.string.fio_error_hint)
    }

    fun updatePhoneNumber(input: String) {
        // Input shorter than 8 characters is flagged as an error, so 7 digits fail and 8 pass.
        phone = TextFieldState(input, input.length < 8, R.string.phonenumber_error_hint)
    }

    fun updateBirthDate(date: Calendar, dateString: String) {
        birthdate = DateFieldState(date, dateString)
    }

    /**
     * The image is decoded, resized and rotated off the main thread. If resizing returns null,
     * nothing is emitted and any earlier license image stays in place.
     */
    fun addLicense(file: File) = viewModelScope.launch(Dispatchers.Default) {
        val bitmap = kotlin.run {
            async {
                BitmapUtils.resizeBitmap(file, 1024)?.let { bitmap ->
                    BitmapUtils.rotateBitmap(bitmap, file)
                }
            }.await()
        }
        bitmap?.let {
            _licenseFileWrapper.emit(ImageFileWrapper(file, it))
        }
    }

    fun removeLicense() {
        // tryEmit on a MutableStateFlow never suspends, so this clears the image at once.
        _licenseFileWrapper.tryEmit(null)
    }

    fun resetPatchResult() {
        _patchResultSuccessful.value = null
    }

    /**
     * A missing user or a missing token both report false, and the token is not fetched at all
     * without a user.
     */
    fun patch() = viewModelScope.launch(Dispatchers.IO) {
        val user = registeredUser.value
        // The token is only requested once a stored user is known
        val token = if (user != null) GetFirebaseToken.getFirebaseToken() else null
        if (user == null || token == null)
            _patchResultSuccessful.value = false
        else {
            // All profile fields are taken from the stored user, and only the token is new.
            val reqData = PatchUser(user.id, user.login, user.name, user.phone, user.birthdate,
                user.driverLicenseId, token)
            val res = userRepository.patchUser(reqData)
            // A null response counts as failure. A non-null response is saved as the registered
            // user before success is reported.
            if (res != null) {
                userRepository.setRegisteredUser(res)
                _patchResultSuccessful.value = true
            } else
                _patchResultSuccessful.value = false
        }
    }

}
