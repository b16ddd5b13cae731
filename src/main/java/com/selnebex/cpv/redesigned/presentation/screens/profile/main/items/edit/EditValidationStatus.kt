/*
 * Sealed, so a when over the status must cover Valid and each field's error group.
 * BaseEditableItem.isValid compares only with Valid, so every other case counts as invalid.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit

/**
 * Result of checking one edited profile value; each field reports only its own kind of error.
 */
sealed class EditValidationStatus {

    data object Valid : EditValidationStatus()

    /**
     * Putting a field's errors under one subclass lets code test the whole group with is
     * NameError.
     */
    sealed class NameError : EditValidationStatus() {
        data object Short : NameError()
        data object Symbols : NameError()
    }

    sealed class PhoneError : EditValidationStatus() {
        data object Short : PhoneError()
        data object Symbols : PhoneError()
    }

    sealed class EmailError : EditValidationStatus() {
        data object Empty : EmailError()
        data object Pattern : EmailError()
    }

    sealed class BirthDateError : EditValidationStatus() {
        data object Unknown : BirthDateError()
    }

    sealed class GenderError : EditValidationStatus() {
        data object Unknown : GenderError()
    }

    sealed class CategoryError : EditValidationStatus() {
        data object Unknown : CategoryError()
    }
}
