package com.selnebex.cpv.redesigned.domain.source.entity

/**
 * value is the text a status is matched by; any text not listed here reads as Unknown.
 */
enum class ExamStatus(val value: String) {
    Unknown(""),
    Started("STARTED"),
    InProgress("IN_PROGRESS"),
    Finished("FINISHED");

    companion object {
        /**
         * Exact match; null or any unmatched string yields Unknown.
         */
        fun convertToExamStatus(value: String?): ExamStatus =
            entries.firstOrNull { it.value == value } ?: Unknown
    }
}
