/*
 * Returns the converter's text for the status only while isItemsValidationEnabled is set, and null
 * otherwise, whatever the status.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.runtime.Composable

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus

@Composable
private fun UserNameStatusLabel(state: RegistrationContract.State, status: ValidationStatus): String? =
    if (state.isItemsValidationEnabled) userNameStatusConverter(status) else null
