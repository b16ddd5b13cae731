/*
 * Formats LocalDate and kotlinx Instant values as Russian-locale text in the Europe/Moscow zone.
 * Each LocalDate is pinned to its Moscow start of day, so the printed day matches the input. The
 * SimpleDateFormat patterns get a java.util.Date and a Moscow calendar, while the
 * DateTimeFormatter patterns get a ZonedDateTime from getZoned. All formatters are built once and
 * shared by every call.
 */
package com.selnebex.cpv.redesigned.presentation.core.utlis

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId

/**
 * A helper object to format kotlin datetime to MSK formatted strings.
 */
object DateFormatUtils {

    val timeZone: TimeZone = TimeZone.of("Europe/Moscow")
    val javaTimeZone: java.util.TimeZone = java.util.TimeZone.getTimeZone(timeZone.toJavaZoneId())
    val locale = Locale("ru", "RU")

    private val zoneId: ZoneId = timeZone.toJavaZoneId()

    private val drivingCalendarRequestFormat =
        DateTimeFormatter.ofPattern("yyyy-MM", locale)

    private val drivingCalendarMonthFormat =
        SimpleDateFormat("LLLL yyyy", locale).apply {
            calendar = Calendar.getInstance(
                java.util.TimeZone.getTimeZone(zoneId),
                locale,
            )
        }

    private val drivingCalendarDayFormat = DateTimeFormatter.ofPattern("d", locale)

    private val profileBirthDateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy", locale)

    private val scheduleTimeSlotDateFormat =
        SimpleDateFormat("d MMMM", locale).apply {
            calendar = Calendar.getInstance(
                java.util.TimeZone.getTimeZone(zoneId),
                locale,
            )
        }

    fun formatToCalendarMonth(date: LocalDate): String {
        val instant = Date.from(date.atStartOfDay(zoneId).toInstant())
        return drivingCalendarMonthFormat.format(instant).replaceFirstChar { it.uppercase() }
    }

    /**
     * Yields a four-digit year, a dash and a two-digit month, so March gives month 03.
     */
    fun formatToCalendarDaysRequest(date: LocalDate): String =
        getZoned(date).format(drivingCalendarRequestFormat)

    fun formatToCalendarDay(date: LocalDate): String =
        getZoned(date).format(drivingCalendarDayFormat)

    fun formatToProfileBirthDate(instant: Instant): String =
        getZoned(instant).format(profileBirthDateFormat)

    fun formatToScheduleTimeSlotDateFormat(date: LocalDate): String {
        val instant = Date.from(date.atStartOfDay(zoneId).toInstant())
        return scheduleTimeSlotDateFormat.format(instant)
    }

    /**
     * Moscow runs ahead of UTC, so an instant late in the UTC evening can format as the next day.
     */
    private fun getZoned(instant: Instant): ZonedDateTime {
        return ZonedDateTime.ofInstant(
            instant.toJavaInstant(),
            zoneId,
        )
    }

    private fun getZoned(date: LocalDate): ZonedDateTime {
        return ZonedDateTime.ofInstant(
            date.atStartOfDay(zoneId).toInstant(),
            zoneId,
        )
    }
}
