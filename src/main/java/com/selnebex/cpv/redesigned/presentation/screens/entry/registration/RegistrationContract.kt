/*
 * Defines the registration screen's MVI contract, with one immutable State holding every form
 * field, the category list, the agreement flag, a validation switch and the button state. Events
 * carry user edits and the submit request in, and parameterless Effects report the registration
 * outcome or lost connection.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEffect
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiEvent
import com.selnebex.cpv.redesigned.presentation.core.mvi.UiState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.PasswordItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.PhoneNumberItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.RepeatedPasswordItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.UserNameItem

class RegistrationContract {

  /**
   * Categories are wrapped in LoadingState, unlike the text fields, so they carry a loading status
   * of their own.
   */
  data class State(
    val userName: UserNameItem,
    val phoneNumber: PhoneNumberItem,
    val password: PasswordItem,
    val repeatedPassword: RepeatedPasswordItem,
    val categories: LoadingState<CategoriesItem>,
    val isAgreementAccepted: Boolean,
    val isItemsValidationEnabled: Boolean,
    val registrationButtonState: UIObjectState
  ) : UiState

  /**
   * Each field edit carries the raw input value, while SubmitRegistrationData has no payload, so
   * the data to submit must come from State.
   */
  sealed class Event : UiEvent {
    data class ChangeUserName(val userName: String) : Event()
    data class ChangePhoneNumber(val phoneNumber: String) : Event()
    data class ChangePassword(val password: String) : Event()
    data class ChangeRepeatedPassword(val repeatedPassword: String) : Event()
    /**
     * The category arrives as a plain String, not as a CategoriesItem.
     */
    data class ChangeCategory(val category: String) : Event()
    data class ChangeAgreementAcceptance(val isAccepted: Boolean) : Event()
    data object SubmitRegistrationData : Event()
  }

  /**
   * Every effect is a data object without fields.
   */
  sealed class Effect : UiEffect {
    data object NotifyRegisteredSuccessfully : Effect()
    data object NotifyRegistrationFailed : Effect()
    data object NotifyLostConnection : Effect()
  }
}
