/*
 * Wraps a user name and derives its status: Short below four characters, Symbols for anything but
 * ASCII letters and digits, else Valid.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

data class UserNameItem(override val value: String) : ValidationItem {
    override val validationStatus: ValidationStatus
        get() = if (value.length < USER_NAME_MIN_LENGTH) {
            ValidationStatus.UserNameError.Short
        } else {
            // Length wins over symbols: "ab!" reports Short, while "abc_" reports Symbols.
            if (!Regex("^[A-Za-z0-9]+\$").matches(value)) {
                ValidationStatus.UserNameError.Symbols
            } else {
                ValidationStatus.Valid
            }
        }

    companion object {
        const val USER_NAME_MIN_LENGTH = 4
    }
}
