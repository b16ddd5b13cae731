/*
 * Renders an instant as text by formatting it with each date pattern in turn, all in one locale
 * and time zone. Each piece goes through the modifier, and the pieces are joined with the
 * separator. The Builder collects these settings and defaults to the ru-RU locale and the
 * Europe/Moscow zone. build throws NullPointerException unless format was called first.
 */
package com.selnebex.cpv.redesigned.core.base

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.datetime.Instant

class DataFormater private constructor(
    val formats: List<String>,
    val separator: String,
    val modifier: (String) -> String,
    val locale: Locale,
    val zoneId: String
) {

    /**
     * An unrecognized zone ID silently yields GMT instead of an error.
     */
    private val javaTimeZone = TimeZone.getTimeZone(zoneId)

    /**
     * One formatter per pattern is created once and kept in pattern order, so the output follows
     * that order.
     */
    private val simpleDateFormatters = formats
        .map { pattern ->
            SimpleDateFormat(pattern, locale).apply {
                timeZone = javaTimeZone
            }
        }

    fun format(instant: Instant): String {
        return simpleDateFormatters.joinToString(separator) {
            // Patterns "dd.MM" and "HH:mm" with separator " " give, for example, "05.03 14:30"; an
            // empty pattern list gives an empty result.
            modifier(it.format(instant.toEpochMilliseconds()))
        }
    }

    data class Builder(
        private var formats: List<String>? = null,
        private var separator: String = "",
        private var modifier: (String) -> String = { it },
        private var locale: Locale = Locale("ru", "RU"),
        private var zoneId: String = "Europe/Moscow"
    ) {

        fun format(vararg formats: String) = apply {
            this.formats = formats.asList()
        }

        fun locale(locale: Locale) = apply {
            this.locale = locale
        }

        fun zoneId(zoneId: String) = apply {
            this.zoneId = zoneId
        }

        fun separator(separator: String) = apply {
            this.separator = separator
        }

        fun modifier(modifier: (String) -> String) = apply {
            this.modifier = modifier
        }

        fun build() = DataFormater(
            formats = formats ?: throw NullPointerException("format is null"),
            locale = locale,
            zoneId = zoneId,
            separator = separator,
            modifier = modifier
        )
    }
}
