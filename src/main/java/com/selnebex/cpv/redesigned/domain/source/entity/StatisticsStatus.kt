/*
 * Maps status strings onto enum values, with Unknown for anything unmatched.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

enum class StatisticsStatus(
    val value: String
) {
    Unknown(""),
    Passed("PASSED"),
    Failed("FAILED");

    companion object {
        /**
         * The match is exact and case-sensitive, so "passed" yields Unknown.
         */
        fun toStatisticsStatus(value: String): StatisticsStatus = entries.find {
            it.value == value
        } ?: Unknown
    }
}
