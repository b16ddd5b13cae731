/*
 * Builds a composable that runs a password validation status through passwordStatusConverter, or
 * returns null whenever the state has item validation switched off.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.runtime.Composable

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus

internal fun PasswordStatusConverter(
    state: RegistrationContract.State,
) = @Composable { validationStatus: ValidationStatus ->
    if (state.isItemsValidationEnabled) passwordStatusConverter(validationStatus) else null
}
