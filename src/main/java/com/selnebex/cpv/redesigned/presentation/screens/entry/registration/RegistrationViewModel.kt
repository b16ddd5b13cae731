/*
 * Drives the registration form as an MVI screen. UI events arrive through handleEvents, and each
 * field handler builds an updated item from currentState. It then stores that item with setState,
 * together with a button state recomputed by checkButtonState. On creation, load fetches driving
 * categories into categoriesCache and publishes their names as a LoadingState. Submitting first
 * turns on full item validation and runs the request only while the button is active; the result
 * is mapped to an AuthResult, emitted once as an Effect, and the button is set back to Active.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.lifecycle.viewModelScope
import com.selnebex.cpv.redesigned.core.extensions.mapSuccess
import com.selnebex.cpv.redesigned.core.extensions.successOrNull
import com.selnebex.cpv.redesigned.data.connection.ConnectionStateManager
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.base.entity.onError
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.domain.usecases.RegisterUseCase
import com.selnebex.cpv.redesigned.domain.usecases.driving.ProvideDrivingCategoriesUseCase
import com.selnebex.cpv.redesigned.presentation.core.extensions.isActive
import com.selnebex.cpv.redesigned.presentation.core.extensions.isLoading
import com.selnebex.cpv.redesigned.presentation.core.mvi.BaseMVIViewModel
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationContract.Effect
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationContract.State
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.AuthResult
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.PasswordItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.PhoneNumberItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.RepeatedPasswordItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.UserNameItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus
import java.net.UnknownHostException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the use cases and the connection manager; the connection manager is read only
 * after a failed registration, to tell a lost connection apart from other failures.
 */
@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val provideDrivingCategoriesUseCase: ProvideDrivingCategoriesUseCase,
    private val registerUseCase: RegisterUseCase,
    private val connectionStateManager: ConnectionStateManager
) : BaseMVIViewModel<State, Event, Effect>() {

    companion object {

        const val AGREEMENT_URL = "https://registration-terms.example/agreement"
        const val PRIVACY_URL = "https://registration-terms.example/policy"

        /**
         * An item passes only when its status equals ValidationStatus.Valid; any other status
         * keeps the button inactive once item validation is enabled.
         */
        fun checkValidity(validationItem: ValidationItem): Boolean =
            validationItem.validationStatus == ValidationStatus.Valid
    }

    /**
     * Holds the non-empty category list from load, or null when loading failed or returned an
     * empty list; submission uses it to turn the selected category name back into an id.
     */
    private var categoriesCache: List<DrivingCategory>? = null

    override fun createInitialState(): State {
        // The same PasswordItem instance is given to RepeatedPasswordItem, so the repeated field
        // starts out paired with the current password item.
        val passwordItem = PasswordItem("")
        return State(
            userName = UserNameItem(""),
            phoneNumber = PhoneNumberItem(""),
            password = passwordItem,
            repeatedPassword = RepeatedPasswordItem("", passwordItem),
            categories = LoadingState.Loading,
            isAgreementAccepted = false,
            isItemsValidationEnabled = false,
            registrationButtonState = UIObjectState.Inactive
        )
    }

    init {
        // Loading starts as soon as the view model is created, which is why the initial state
        // reports categories as Loading.
        load()
    }

    override fun handleEvents(event: Event) {
        when (event) {

            is Event.ChangeUserName -> onChangeUserName(event.userName)
            is Event.ChangePhoneNumber -> onChangePhoneNumber(event.phoneNumber)
            is Event.ChangePassword -> onChangePassword(event.password)
            is Event.ChangeRepeatedPassword -> onChangeRepeatedPassword(event.repeatedPassword)
            is Event.ChangeCategory -> onChangeCategory(event.category)
            is Event.ChangeAgreementAcceptance -> onChangeAgreementAcceptance(event.isAccepted)
            Event.SubmitRegistrationData -> onSubmitRegistrationData()
        }
    }

    private fun onChangeUserName(userName: String) {
        // Surrounding whitespace is dropped before storing, so a name typed as only spaces is
        // stored as empty.
        val userNameItem = currentState.userName.copy(
            value = userName.trim()
        )
        setState {
            copy(
                userName = userNameItem,
                registrationButtonState = checkButtonState(userName = userNameItem)
            )
        }
    }

    private fun onChangePhoneNumber(phoneNumber: String) {
        val phoneNumberItem = currentState.phoneNumber.copy(
            value = phoneNumber.trim()
        )
        setState {
            copy(
                phoneNumber = phoneNumberItem,
                registrationButtonState = checkButtonState(phoneNumber = phoneNumberItem)
            )
        }
    }

    private fun onChangePassword(password: String) {
        val passwordItem = currentState.password.copy(
            value = password
        )
        setState {
            // The repeated-password item is re-paired with the new password item, so both always
            // refer to the same password value.
            copy(
                password = passwordItem,
                repeatedPassword = repeatedPassword.copy(passwordItem = passwordItem),
                registrationButtonState = checkButtonState(password = passwordItem)
            )
        }
    }

    private fun onChangeRepeatedPassword(repeatedPassword: String) {
        val repeatedPasswordItem = currentState.repeatedPassword.copy(
            value = repeatedPassword
        )
        setState {
            copy(
                repeatedPassword = repeatedPasswordItem,
                registrationButtonState = checkButtonState(repeatedPassword = repeatedPasswordItem)
            )
        }
    }

    private fun onChangeCategory(category: String) {
        setState {
            copy(
                categories = categories.mapSuccess { it.copy(selectedCategory = category) },
                registrationButtonState = checkButtonState()
            )
        }
    }

    private fun onChangeAgreementAcceptance(isAccepted: Boolean) {
        setState {
            copy(
                isAgreementAccepted = isAccepted,
                registrationButtonState = checkButtonState(isAgreementAccepted = isAccepted)
            )
        }
    }

    private fun onSubmitRegistrationData() {
        // On the first press this may switch validation on. If a field is filled but not Valid,
        // the button becomes inactive and the submission stops here.
        if (!validateRegistrationAvailability()) return
        // With the button in Loading, checkButtonState keeps returning Loading for any edit made
        // during the request, so typing cannot re-enable the button mid-request.
        setState { copy(registrationButtonState = UIObjectState.Loading) }
        viewModelScope.launch {
            val result = registerUseCase(
                RegisterUseCase.RegisterData(
                    login = currentState.userName.value,
                    password = currentState.password.value,
                    phone = currentState.phoneNumber.value,
                    categoryId = categoriesCache
                        ?.firstOrNull { it.name == currentState.categories.successOrNull?.selectedCategory }
                        ?.id
                )
            )
            // A lost connection is reported only when the host could not be resolved while offline
            var isUnknownHostException = false
            // The onError handler runs only for a failed result, and getOrNull then yields null,
            // so isRegistered is null on any error.
            val isRegistered = result.onError { exception ->
                if (exception is UnknownHostException) {
                    isUnknownHostException = true
                }
            }.getOrNull()
            val authResult = when {
                isRegistered == true -> AuthResult.Success
                // For example, an UnknownHostException while hasConnection is still true falls
                // through to Failed, as does a successful call that returned false.
                isUnknownHostException && !connectionStateManager.hasConnection -> AuthResult.LostConnection
                else -> AuthResult.Failed
            }
            val registrationEffect = when (authResult) {
                AuthResult.Success -> Effect.NotifyRegisteredSuccessfully
                AuthResult.LostConnection -> Effect.NotifyLostConnection
                AuthResult.Failed -> Effect.NotifyRegistrationFailed
            }
            setEffect { registrationEffect }
            // The button returns to Active after every outcome, so the form can be submitted
            // again.
            setState { copy(registrationButtonState = UIObjectState.Active) }
        }
    }

    private fun load() {
        viewModelScope.launch {
            // An empty list is treated like a failed load, which makes the state show Error and
            // also guarantees that first() below has an element.
            categoriesCache = provideDrivingCategoriesUseCase(NoParams)
                .getOrNull()
                ?.takeIf(List<DrivingCategory>::isNotEmpty)
            categoriesCache?.let { list ->
                setState {
                    copy(
                        categories = LoadingState.Success(
                            CategoriesItem(
                                categories = list.map(DrivingCategory::name),
                                selectedCategory = list.first().name
                            )
                        )
                    )
                }
            } ?: setState { copy(categories = LoadingState.Error) }
        }
    }

    /**
     * Each argument overrides the matching value in currentState; a null argument means the
     * current value is used.
     */
    private fun checkButtonState(
        isItemsValidationEnabled: Boolean? = null,
        userName: ValidationItem? = null,
        phoneNumber: ValidationItem? = null,
        password: ValidationItem? = null,
        repeatedPassword: ValidationItem? = null,
        isAgreementAccepted: Boolean? = null
    ): UIObjectState {
        // While a request is running, the Loading state is kept whatever the fields hold.
        if (currentState.registrationButtonState.isLoading()) return UIObjectState.Loading
        val validationEnabled = isItemsValidationEnabled ?: currentState.isItemsValidationEnabled
        val userNameItem = userName ?: currentState.userName
        val phoneNumberItem = phoneNumber ?: currentState.phoneNumber
        val passwordItem = password ?: currentState.password
        val repeatedPasswordItem = repeatedPassword ?: currentState.repeatedPassword
        val agreementAccepted = isAgreementAccepted ?: currentState.isAgreementAccepted

        when (validationEnabled) {
            // For example, with validation off and all four fields filled, the result depends only
            // on agreement acceptance: Active if accepted, Inactive otherwise. With validation on,
            // all four items must also be Valid.
            false -> {
                if (userNameItem.value.isBlank() ||
                    phoneNumberItem.value.isBlank() ||
                    passwordItem.value.isBlank() ||
                    repeatedPasswordItem.value.isBlank()
                ) {
                    return UIObjectState.Inactive
                }
            }
            true -> if (!checkValidity(userNameItem) ||
                !checkValidity(phoneNumberItem) ||
                !checkValidity(passwordItem) ||
                !checkValidity(repeatedPasswordItem)
            ) {
                return UIObjectState.Inactive
            }
        }
        return if (agreementAccepted) UIObjectState.Active else UIObjectState.Inactive
    }

    private fun validateRegistrationAvailability(): Boolean {
        // The flag flips only on the first submit; later submits just read the button state that
        // field edits have kept up to date.
        if (!currentState.isItemsValidationEnabled) {
            setState {
                copy(
                    isItemsValidationEnabled = true,
                    registrationButtonState = checkButtonState(
                        isItemsValidationEnabled = true
                    )
                )
            }
        }
        // Returns true only when the button state, recomputed under full validation, is Active.
        return currentState.registrationButtonState.isActive()
    }
}
