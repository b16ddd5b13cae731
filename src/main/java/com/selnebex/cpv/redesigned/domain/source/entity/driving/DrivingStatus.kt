package com.selnebex.cpv.redesigned.domain.source.entity.driving

/**
 * Enum class representing the statuses of a driving event.
 * Each status is associated with a string value.
 *
 * @property value The string representation of the driving status.
 */
enum class DrivingStatus(val value: String) {

    /**
     * Represents an unknown driving status.
     */
    Unknown(""),

    /**
     * Represents the status of an open driving event.
     */
    Open("OPEN"),

    /**
     * Represents the status of a closed driving event.
     */
    Closed("CLOSE"),

    /**
     * Represents the status of a canceled driving event.
     */
    Canceled("CANCEL"),

    /**
     * Represents the status of a completed driving event.
     */
    Done("DONE");

    companion object {

        /**
         * Converts a string value into the corresponding `DrivingStatus` enum.
         * If the provided string does not match any value, `Unknown` is returned.
         *
         * @param value The string representation of the driving status.
         *
         * @return The matching `DrivingStatus` enum or `Unknown` if no match is found.
         */
        fun toDrivingStatus(value: String?): DrivingStatus {
            // Matching is exact and case-sensitive. A null input never matches, because every
            // value is non-null, so it yields Unknown, as does "" by matching Unknown itself.
            // Closed matches "CLOSE", not "CLOSED".
            return entries.firstOrNull { it.value == value } ?: Unknown
        }
    }
}
