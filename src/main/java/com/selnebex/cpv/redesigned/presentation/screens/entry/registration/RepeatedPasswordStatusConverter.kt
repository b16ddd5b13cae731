/*
 * Wraps repeatedPasswordStatusConverter in a composable lambda that takes a ValidationStatus and
 * returns that function's result, or null while state.isItemsValidationEnabled is false.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.runtime.Composable
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus

internal fun RepeatedPasswordStatusConverter(
    state: RegistrationContract.State
) = @Composable { status: ValidationStatus ->
    // Messages are shown only once item validation is enabled
    if (state.isItemsValidationEnabled) repeatedPasswordStatusConverter(status) else null
}
