/*
 * Splits a fractional hour count into whole hours and whole minutes as Durations, and can sum them
 * into one Duration with seconds dropped.
 */
package com.selnebex.cpv.redesigned.presentation.core.extensions

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun Float.toHoursAndMinutes(): Pair<Duration, Duration> {
    val hours = this.toInt()
    // Truncates toward zero: 2.75f gives 2 h and 45 min, and -1.5f gives -1 h and -30 min.
    val minutes = ((this - hours) * 60).toInt()

    return hours.toDuration(DurationUnit.HOURS) to minutes.toDuration(DurationUnit.MINUTES)
}

fun Float.mergeHoursAndMinutes(): Duration {
    val pair = toHoursAndMinutes()
    return pair.first + pair.second
}
