/*
 * Turns a per-month key function into a lookup by index into the given month list.
 */
package com.selnebex.cpv.presentation.screen.appointment

private class AppointmentMonthKeyLookup(
    val key: (AppointmentMonth) -> Any,
    val items: List<AppointmentMonth>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
