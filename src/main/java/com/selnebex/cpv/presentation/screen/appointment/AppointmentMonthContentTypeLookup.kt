/*
 * Adapts a per-month content-type function into a lookup by list index. Indexes outside the list
 * throw.
 */
package com.selnebex.cpv.presentation.screen.appointment

private class AppointmentMonthContentTypeLookup(
    val contentType: (AppointmentMonth) -> Any?,
    val items: List<AppointmentMonth>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
