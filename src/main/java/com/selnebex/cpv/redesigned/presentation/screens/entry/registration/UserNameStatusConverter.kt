/*
 * Builds a composable that runs a user name validation status through userNameStatusConverter, or
 * returns null when the state has item validation switched off.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.runtime.Composable

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus

internal fun UserNameStatusConverter(
    state: RegistrationContract.State,
) = @Composable { validationStatus: ValidationStatus ->
    if (state.isItemsValidationEnabled) userNameStatusConverter(validationStatus) else null
}
