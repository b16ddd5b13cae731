/*
 * Checks a repeated password against the PasswordItem it confirms and reports NotEquals only on a
 * mismatch.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationViewModel

data class RepeatedPasswordItem(
    override val value: String,
    val passwordItem: PasswordItem,
): ValidationItem {
    override val validationStatus: ValidationStatus
        get() = if (!RegistrationViewModel.checkValidity(passwordItem)) {
            ValidationStatus.Valid
        } else {
            if (value != passwordItem.value) {
                ValidationStatus.RepeatedPasswordError.NotEquals
            } else {
                ValidationStatus.Valid
            }
        }

}
