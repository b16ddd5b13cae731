/*
 * Holds a date field's chosen calendar, its display text, and error flag with optional hint
 * resource.
 */
package com.selnebex.cpv.presentation.screen.registration

import java.util.Calendar

import kotlinx.datetime.Clock

data class DateFieldState(
    val data: Calendar = Calendar.getInstance().apply {
        /**
         * Each new instance takes the current time with the year set to 1995.
         */
        timeInMillis = Clock.System.now().toEpochMilliseconds()
        set(Calendar.YEAR, 1995)
    },
    val dataString: String = "",
    val isError: Boolean = false,
    val errorHintId: Int? = null
)
