/*
 * Runs the registration screen. Form fields live in Compose state and are checked as the user
 * types, while screen-level state and one-off effects come from an inner reducer that handles each
 * event in a coroutine. Creating the view model sends Loading, which chooses the starting screen
 * from the stored registration, the login flag and the server status. Register reads the current
 * fields, builds a RegisterUser, and uploads it, with the license photo if one exists. The photo
 * goes from a Uri to a temp file to a resized, rotated preview file exposed through
 * licenseFileWrapper.
 */
package com.selnebex.cpv.presentation.screen.registration

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.R
import com.selnebex.cpv.common.BitmapUtils
import com.selnebex.cpv.common.DateTimeUtils
import com.selnebex.cpv.data.entity.account.RegStatus
import com.selnebex.cpv.data.entity.account.RegisterUser
import com.selnebex.cpv.data.entity.account.RegistrationResponse
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.data.source.notifications.GetFirebaseToken
import com.selnebex.cpv.data.source.settings.SettingsRepository
import com.selnebex.cpv.presentation.base.MviReducer
import com.selnebex.cpv.presentation.base.MviViewModel
import com.selnebex.cpv.presentation.base.UiEffect
import com.selnebex.cpv.presentation.base.UiEvent
import com.selnebex.cpv.presentation.base.UiState
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.squareup.moshi.Moshi
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.toKotlinInstant

class RegistrationViewModel(
    private val userRepository: RealUserRepository,
    private val moshi: Moshi,
    private val settingsRepository: SettingsRepository,
    private val filesRepository: FilesRepository
) : MviViewModel<RegistrationViewModel.State, RegistrationViewModel.Event, RegistrationViewModel.Effect>() {

    /**
     * The reducer is an inner class so its handlers can read the form fields and the license flow
     * of this view model directly.
     */
    override val reducer: MviReducer<State, Event, Effect> = Reducer()

    init {
        // The first state shows a spinner, so this event must be sent for onLoading to replace it
        // with a real screen.
        sendEvent(Event.Loading)
    }

    sealed class State(open val isLoading: Boolean = false) : UiState {
        data class Registration(override val isLoading: Boolean = false) : State(isLoading) {
            companion object {
                /**
                 * Starts with isLoading true so the screen waits until onLoading picks a state.
                 */
                fun initial() = Registration(isLoading = true)
            }
        }

        data class RegistrationUnconfirmed(
            override val isLoading: Boolean = false,
            val login: String
        ) : State(isLoading)

        /**
         * Its default isLoading is true, but onLoading always passes false when it builds this
         * state.
         */
        data class ApprovedManualLogin(
            override val isLoading: Boolean = true,
            val login: String
        ) : State(isLoading)
    }

    sealed class Event : UiEvent {
        object Register : Event()
        object CheckUsername : Event()
        object Loading : Event()
    }

    sealed class Effect : UiEffect {
        object UserExists : Effect()
        object UnexpectedError : Effect()
        object UsernameAvailable : Effect()
        object UsernameUnavailable : Effect()
    }

    /**
     * Only the update functions below can change these fields, and register() reads and trims them
     * when it builds the request.
     */
    var userFio by mutableStateOf(TextFieldState())
        private set
    var phoneNumber by mutableStateOf(TextFieldState())
        private set
    var username by mutableStateOf(TextFieldState())
        private set
    var birthdate by mutableStateOf(DateFieldState())
        private set
    var password by mutableStateOf("")
        private set
    var repeatedPassword by mutableStateOf("")
        private set
    var isUserAgree by mutableStateOf(false)
        private set
    /**
     * Null means no license photo; register() then calls the plain register endpoint.
     */
    private val _licenseFileWrapper = MutableStateFlow<ImageFileWrapper?>(null)
    val licenseFileWrapper = _licenseFileWrapper.asStateFlow()

    /**
     * Birthdate and license are optional and are not checked here. Passwords are compared
     * untrimmed, so "abc" and "abc " keep the button disabled even though register() would trim
     * both.
     */
    fun isButtonEnabled(): Boolean {
        return userFio.data.isNotBlank() && !userFio.isError
                && phoneNumber.data.isNotBlank() && !phoneNumber.isError
                && username.data.isNotBlank() && !username.isError
                && password.isNotBlank() && repeatedPassword.isNotBlank()
                && password == repeatedPassword && isUserAgree
    }

    fun updateFio(input: String) {
        // Any input shorter than 13 characters is an error, so a 12-character name is flagged and
        // blocks the button.
        userFio = TextFieldState(input, input.length < 13, R.string.fio_error_hint)
    }

    fun updatePhoneNumber(input: String) {
        // Inputs of 7 characters or fewer are errors.
        phoneNumber =
            TextFieldState(input, input.length < 8, R.string.phonenumber_error_hint)
    }

    fun updateUsername(input: String) {
        val regex = "[a-zA-Z0-9.]+"
        // The character check runs first and is skipped for blank input. So "ab_c" gets the
        // invalid hint, "" falls through to the length hint, and "john.do" (7 characters) passes
        // with no error.
        val error: Int? = if (!input.matches(regex.toRegex()) && !input.isBlank() ) R.string.username_invalid_error_hint else if (input.length < 7) R.string.username_length_error_hint else null
        username = TextFieldState(input, error != null, error)
    }

    fun updateBirthDate(date: Calendar, dateString: String) {
        // register() sends a birthdate only when dateString is non-empty, so an unset field keeps
        // an empty string.
        birthdate = DateFieldState(date, dateString)
    }

    /**
     * Copies the content Uri to a temp file off the main thread. If the copy fails and returns
     * null, nothing happens and the current photo is kept.
     */
    fun addLicenseUri(uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        val file = filesRepository.tempFileFromUri(uri) ?: return@launch
        addLicense(file)
    }

    /**
     * Загрузка фото в предперсмотр, поворот фотографии согласно метаданных
     */
    fun addLicense(file: File) = viewModelScope.launch(Dispatchers.Default) {
        // The photo is resized to 1024 and then rotated. If resizing yields null, the launch ends
        // early and nothing is emitted.
        val preview = async {
            val bitmap = BitmapUtils.resizeBitmap(file, 1024)
            BitmapUtils.rotateBitmap(bitmap ?: return@async null, file)
        }.await() ?: return@launch
        // The processed bitmap is saved as a new file, so the upload in register() sends the same
        // image as the preview.
        val file = filesRepository.saveBitmapAsFile(preview)
        _licenseFileWrapper.emit(ImageFileWrapper(file, preview))
    }

    fun removeLicense() {
        // tryEmit on a MutableStateFlow never fails, so the preview clears at once.
        _licenseFileWrapper.tryEmit(null)
    }

    fun updatePassword(input: String) {
        password = input
    }

    fun updateRepeatedPassword(input: String) {
        repeatedPassword = input
    }

    fun updateIsUserAgree(agree: Boolean) {
        isUserAgree = agree
    }

    fun register() {
        sendEvent(Event.Register)
    }

    fun checkUsername() {
        sendEvent(Event.CheckUsername)
    }

    inner class Reducer : MviReducer<State, Event, RegistrationViewModel.Effect>(
        State.Registration.initial()
    ) {
        /**
         * Each handler launches its own coroutine, so the state changes later through setState
         * rather than when reduce returns.
         */
        override fun reduce(oldState: State, event: Event) {
            when (event) {
                is Event.Register -> register(oldState)
                is Event.Loading -> onLoading()
                is Event.CheckUsername -> checkUsername(oldState)
            }
        }

        private fun onLoading() = viewModelScope.launch(Dispatchers.IO) {
            val registered = userRepository.checkUserRegStored().first()
            val autoLogin = settingsRepository.isLoggedIn().first()
            // No stored registration, or an auto-login flag that is already set, sends the user to
            // a fresh Registration form.
            val status = if (registered == null || autoLogin == true) {
                State.Registration(isLoading = false)
            } else {
                // If the server status check returns null, the form is shown and status is never
                // assigned.
                when (userRepository.checkRegistration(registered.id) ?: return@launch setState(
                    State.Registration(
                        isLoading = false
                    )
                )) {
                    RegStatus.UNCONFIRMED -> State.RegistrationUnconfirmed(
                        isLoading = false,
                        login = registered.login
                    )

                    // An active account with a stored password that auto-logs in successfully
                    // shows RegistrationUnconfirmed with the login. Otherwise the user is asked to
                    // log in by hand.
                    RegStatus.ACTIVE -> {
                        val password = userRepository.getPassword()
                        if (!password.isNullOrEmpty() && userRepository.autoLoginRegisteredUser() != null) {
                            State.RegistrationUnconfirmed(isLoading = false, login = registered.login)
                        } else {
                            State.ApprovedManualLogin(isLoading = false, login = registered.login)
                        }
                    }
                }
            }
            setState(status)
        }

        private fun register(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
            // Registering works only from the Registration state, so the event is ignored once the
            // screen has moved on.
            val currentState = (oldState as? State.Registration) ?: return@launch
            setState(currentState.copy(isLoading = true))
            val firebaseToken = GetFirebaseToken.getFirebaseToken()
            val username = username.data.trim()
            val birthdate =
                if(birthdate.dataString.isNotEmpty()) DateTimeUtils.formatForServer(birthdate.data.toInstant().toKotlinInstant()) else null
            val password = password.trim()
            val userFio = userFio.data.trim()
            val phoneNumber = phoneNumber.data.trim()
            val user = RegisterUser(
                username,
                birthdate,
                password,
                userFio,
                phoneNumber,
                firebaseToken
            )
            // The license is uploaded only if its file still exists on disk. Otherwise the request
            // is sent without it.
            val licenseTempFile = _licenseFileWrapper.value?.file
            val registrationResponse =
                if (licenseTempFile != null && licenseTempFile.exists()) {
                    userRepository.registerWithLicense(user, licenseTempFile)
                } else {
                    userRepository.register(user)
                }
            // Any failed response clears both password fields, so isButtonEnabled() stays false
            // until the user types them again.
            if (registrationResponse !is RegistrationResponse.Success) {
                this@RegistrationViewModel.password = ""
                this@RegistrationViewModel.repeatedPassword = ""
            }
            when (registrationResponse) {
                is RegistrationResponse.Success -> {
                    val login =
                        registrationResponse.response.body()?.login ?: "Логина нет"
                    setState(State.RegistrationUnconfirmed(isLoading = false, login = login))
                }

                is RegistrationResponse.UserExist -> {
                    this@RegistrationViewModel.password = ""
                    this@RegistrationViewModel.repeatedPassword = ""
                    // The form state is kept and only its spinner is turned off. The effect then
                    // tells the user that the account already exists.
                    setState(currentState.copy(isLoading = false))
                    sendEffect(Effect.UserExists)
                }

                is RegistrationResponse.UnexpectedError -> {
                    // The spinner is turned off, and the error is shown as a one-off effect, not
                    // as a state.
                    setState(currentState.copy(isLoading = false))
                    sendEffect(Effect.UnexpectedError)
                }
            }

        }

        private fun checkUsername(oldState: State) = viewModelScope.launch(Dispatchers.IO) {
        }


    }
}
