/*
 * Builds a composable that runs a phone number validation status through
 * phoneNumberStatusConverter, or returns null when the state has item validation switched off.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.runtime.Composable

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus

internal fun PhoneNumberStatusConverter(
    state: RegistrationContract.State,
) = @Composable { validationStatus: ValidationStatus ->
    if (state.isItemsValidationEnabled) phoneNumberStatusConverter(validationStatus) else null
}
