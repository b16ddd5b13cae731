/*
 * Wraps a phone number and derives its status: Short below eight characters, Symbols if any
 * character is not a digit, else Valid.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

import android.text.TextUtils

data class PhoneNumberItem(override val value: String) : ValidationItem {
    override val validationStatus: ValidationStatus
        get() {
            return when {
                // Length is tested first, so "12a" reports Short rather than Symbols, and an empty
                // string is Short.
                value.length < PHONE_LENGTH -> ValidationStatus.PhoneNumberError.Short

                !TextUtils.isDigitsOnly(value) -> ValidationStatus.PhoneNumberError.Symbols

                else -> ValidationStatus.Valid
            }
        }

    companion object {
        const val PHONE_LENGTH = 8
    }
}
