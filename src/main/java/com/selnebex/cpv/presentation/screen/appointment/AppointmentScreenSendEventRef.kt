/*
 * A function object that passes each event it is given straight to the view model's sendEvent.
 */
package com.selnebex.cpv.presentation.screen.appointment

private class AppointmentScreenSendEventRef(
    private val receiver: AppointmentsViewModel,
) : (AppointmentsViewModel.Event) -> Unit {
    override fun invoke(p1: AppointmentsViewModel.Event) {
        receiver.sendEvent(p1)
    }
}
