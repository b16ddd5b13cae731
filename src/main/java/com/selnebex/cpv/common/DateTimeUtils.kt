/*
 * Converts between server timestamp strings, Calendar objects and display strings. Each format is
 * a getter that builds a new SimpleDateFormat on every access, so no instance of that
 * non-thread-safe class is shared. Server strings are parsed first with a numeric-offset pattern,
 * then with a literal-Z pattern, both in UTC. Appointment formats use the default time zone, while
 * the UI formats use Russian. Parse failures return null instead of throwing.
 */
package com.selnebex.cpv.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.datetime.Instant

object DateTimeUtils {

    /**
     * The Z letter reads the zone from the string as an offset. A string this pattern rejects
     * falls through to the corrected format.
     */
    private val defaultServerFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    /**
     * 'Z' is literal text here, so the zone comes only from the UTC setting and the string is read
     * as UTC.
     */
    private val defaultServerFormatCorrected: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    private val defaultAppointmentFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val appointmentMonthFormat
        get() = SimpleDateFormat("yyyy-MM", Locale.getDefault())

    /**
     * LLLL yields the stand-alone Russian month name, while MMMM in the day format yields the form
     * used inside a date.
     */
    private val appointmentMonthUIFormat
        get() = SimpleDateFormat("LLLL yyyy", Locale("ru", "RU"))

    private val appointmentDayUIFormat
        get() = SimpleDateFormat("dd MMMM", Locale("ru", "RU"))
    /**
     * Only minutes and seconds of the instant are printed. For 90,000 ms this gives "01:30" when
     * the default zone's offset is whole hours.
     */
    private val ticketTimeFormat
        get() = SimpleDateFormat("mm:ss", Locale.getDefault())

    private val notificationDateTimeFormat
        get() = SimpleDateFormat("dd.MM.yyyy | HH:mm", Locale.getDefault())

    /**
     * Returns a Date, or null when neither pattern matches.
     */
    fun parseServerFormat(value: String) = try {
        defaultServerFormat.parse(value)
    } catch (e: ParseException) {
        try {
            defaultServerFormatCorrected.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Same two-step fallback as parseServerFormat, but the result is wrapped in a default-zone
     * Calendar.
     */
    fun parseStringAsCalendar(value: String): Calendar? {
        val calendar = Calendar.getInstance()
        try {
            calendar.time = defaultServerFormat.parse(value)
        } catch (e: ParseException) {
            try {
                calendar.time = defaultServerFormatCorrected.parse(value)
            } catch (e: ParseException) {
                return null
            }
        }
        return calendar
    }

    /**
     * The result is local midnight of the parsed day in the default time zone.
     */
    fun parseStringAsAppointmentDate(value: String): Calendar? {
        val calendar = Calendar.getInstance()
        try {
            calendar.time = defaultAppointmentFormat.parse(value)
        } catch (e: ParseException) {
            return null
        }
        return calendar
    }

    fun formatCalendarAsAppointmentDayUIString(value: Calendar?): String? {
        if (value == null) return null
        // A null Calendar gives null; otherwise the day and month are printed in Russian.
        return try {
            Date(value.timeInMillis).let(appointmentDayUIFormat::format)
        } catch (e: ParseException) {
            null
        }
    }

    fun formatCalendarAsAppointmentMonthUIString(value: Calendar?): String? {
        if (value == null) return null
        return try {
            Date(value.timeInMillis).let(appointmentMonthUIFormat::format)
        } catch (e: ParseException) {
            null
        }
    }

    fun parseStringAsAppointmentMonthDate(value: String): Calendar? {
        val calendar = Calendar.getInstance()
        try {
            calendar.time = appointmentMonthFormat.parse(value)
        } catch (e: ParseException) {
            return null
        }
        return calendar
    }

    /**
     * Produces year-month text in the same pattern that parseStringAsAppointmentMonthDate reads
     * back.
     */
    fun formatCalendarAsAppointmentMonthRequestDate(value: Calendar?): String? {
        if (value == null) return null
        return try {
            Date(value.timeInMillis).let(appointmentMonthFormat::format)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Always writes a literal Z with UTC time, which parseServerFormat accepts through its second
     * pattern.
     */
    fun formatForServer(timeInstant: Instant): String =
        defaultServerFormatCorrected.format(timeInstant.toEpochMilliseconds())

    fun timeForTicket(timeInstant: Instant): String =
        ticketTimeFormat.format(timeInstant.toEpochMilliseconds())

    /**
     * Formatted in the device's default time zone.
     */
    fun dateTimeForNotification(dateInstant: Instant): String =
        notificationDateTimeFormat.format(dateInstant.toEpochMilliseconds())
}
