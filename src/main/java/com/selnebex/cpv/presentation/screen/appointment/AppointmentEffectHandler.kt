/*
 * Maps each appointments view-model effect to a UI callback. NavigateUp triggers navigation up,
 * and OnErrorResponse shows the response-error dialog by passing true.
 */
package com.selnebex.cpv.presentation.screen.appointment

internal fun handleAppointmentEffect(
    effect: AppointmentsViewModel.Effect,
    onNavigateUp: () -> Unit,
    onIsResponseErrorDialogShownChange: (Boolean) -> Unit,
) {
    when (effect) {
        is AppointmentsViewModel.Effect.NavigateUp -> {
            onNavigateUp()
        }

        is AppointmentsViewModel.Effect.OnErrorResponse -> {
            onIsResponseErrorDialogShownChange(true)
        }
    }
}
