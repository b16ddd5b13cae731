/*
 * Composable callable object that passes a validation status to emailStatusConverter and returns
 * its nullable result unchanged.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.compose.runtime.Composable

import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

object EmailStatusText {

    @Composable
    operator fun invoke(it: EditValidationStatus): String? {
        return emailStatusConverter(it)
    }
}
