/*
 * Pairs a Calendar with two strings made from it by DateTimeUtils, a UI form and a request form,
 * and builds the pair only when both formatters return a value.
 */
package com.selnebex.cpv.presentation.screen.appointment

import com.selnebex.cpv.common.DateTimeUtils
import java.util.Calendar

data class AppointmentMonth(
    val calendar: Calendar,
    val uiRepresentation: String,
    val requestRepresentation: String
) {
    companion object {
        fun buildFromCalendar(calendar: Calendar): AppointmentMonth? {
            // If either formatter returns null, the whole result is null, and the second formatter
            // runs only when the first succeeds.
            val uiRepresentation = DateTimeUtils.formatCalendarAsAppointmentMonthUIString(calendar) ?: return null
            val requestRepresentation = DateTimeUtils.formatCalendarAsAppointmentMonthRequestDate(calendar) ?: return null

            return AppointmentMonth(
                calendar = calendar,
                uiRepresentation = uiRepresentation,
                requestRepresentation = requestRepresentation
            )
        }
    }
}
