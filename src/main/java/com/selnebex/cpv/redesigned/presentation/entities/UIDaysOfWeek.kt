/*
 * Lists the weekdays from Monday to Sunday, each with a string resource for its short label.
 */
package com.selnebex.cpv.redesigned.presentation.entities

import androidx.annotation.StringRes
import com.selnebex.cpv.R

/**
 * Monday comes first, the same week start that CalendarGeneratorUtils.createMonthDays uses for its
 * grid.
 */
enum class UIDaysOfWeek(@StringRes val shortName: Int) {
    Monday(shortName = R.string.monday_short_name),
    Tuesday(shortName = R.string.tuesday_short_name),
    Wednesday(shortName = R.string.wednesday_short_name),
    Thursday(shortName = R.string.thursday_short_name),
    Friday(shortName = R.string.friday_short_name),
    Saturday(shortName = R.string.saturday_short_name),
    Sunday(shortName = R.string.sunday_short_name),
}
