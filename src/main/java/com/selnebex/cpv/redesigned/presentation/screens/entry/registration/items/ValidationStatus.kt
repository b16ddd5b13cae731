/*
 * Status hierarchy with one shared Valid object and error groups per field, so a caller can match
 * either on the field's group or on the exact error.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

sealed class ValidationStatus {

    /**
     * Each item returns this same object when valid, so equality checks against it hold across all
     * fields.
     */
    data object Valid : ValidationStatus()

    sealed class UserNameError : ValidationStatus() {
        data object Short : UserNameError()
        data object Symbols : UserNameError()
    }

    sealed class PasswordError : ValidationStatus() {
        data object Short : PasswordError()
    }

    sealed class RepeatedPasswordError : ValidationStatus() {
        data object NotEquals : RepeatedPasswordError()
    }

    sealed class PhoneNumberError : ValidationStatus() {
        data object Short : PhoneNumberError()
        data object Symbols : PhoneNumberError()
    }
}
