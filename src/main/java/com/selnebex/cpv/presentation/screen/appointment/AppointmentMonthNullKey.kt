/*
 * A month-to-key function that returns null for every month it receives.
 */
package com.selnebex.cpv.presentation.screen.appointment

internal object AppointmentMonthNullKey : (AppointmentMonth) -> Nothing? {
    override fun invoke(p1: AppointmentMonth): Nothing? = null
}
