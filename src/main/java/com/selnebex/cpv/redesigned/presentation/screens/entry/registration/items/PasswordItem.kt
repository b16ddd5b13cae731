/*
 * Wraps a password and derives its status, which is Short below six characters and Valid
 * otherwise.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

data class PasswordItem(override val value: String) : ValidationItem {
    override val validationStatus: ValidationStatus
        get() = if (value.length < PASSWORD_MIN_LENGTH) ValidationStatus.PasswordError.Short else ValidationStatus.Valid

    companion object {
        const val PASSWORD_MIN_LENGTH = 6
    }
}
