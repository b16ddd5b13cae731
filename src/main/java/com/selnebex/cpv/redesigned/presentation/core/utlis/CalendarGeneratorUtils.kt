package com.selnebex.cpv.redesigned.presentation.core.utlis

import java.time.DayOfWeek
import java.time.LocalDate

object CalendarGeneratorUtils {

    /**
     * Generates a list of dates to fill the body of the calendar grid
     * for the specified [month].
     */
    fun createMonthDays(month: LocalDate): List<LocalDate> {
        val firstDayOfMonth = LocalDate.of(month.year, month.month, 1)
        val firstDayOfTheLastMonthWeekJavaTimeApi =
            firstDayOfMonth
                .with(DayOfWeek.MONDAY)
        val nextMonth = firstDayOfMonth.plusMonths(1)

        // Always yields a multiple of seven dates, ending on the Sunday of the last week that
        // holds a day of the month.
        return generateSequence(
            seed = firstDayOfTheLastMonthWeekJavaTimeApi,
            nextFunction = { it.plusDays(1) },
        ).takeWhile { date ->
            // days up to the last day of the month
            date.isBefore(nextMonth) ||
                    // days of the next month that complete the last week
                    date.dayOfWeek != DayOfWeek.MONDAY
        }.toList()
    }
}
