/*
 * Sealed set of dialog states: either None, or a retry confirmation that carries the callback to
 * run on confirm.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items

sealed class MainTicketsDialogType {
    data object None : MainTicketsDialogType()
    data class RetryConfirmationDialog(
        val confirmCallback: () -> Unit
    ) : MainTicketsDialogType()
}
