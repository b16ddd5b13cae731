/*
 * Wraps a view model as a plain event callback, forwarding every event it receives unchanged to
 * that view model's sendEvent.
 */
package com.selnebex.cpv.presentation.screen.appointment

private class AppointmentScreenSendEventNestedRef(
    private val receiver: AppointmentsViewModel,
) : (AppointmentsViewModel.Event) -> Unit {
    override fun invoke(p1: AppointmentsViewModel.Event) {
        receiver.sendEvent(p1)
    }
}
