/*
 * Shared shape of the form fields: raw text plus a status derived from it.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

sealed interface ValidationItem {
    val value: String
    val validationStatus: ValidationStatus
}
