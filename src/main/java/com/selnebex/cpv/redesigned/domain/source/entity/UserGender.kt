/*
 * Maps gender strings to enum values.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

enum class UserGender(val value: String) {
    Unknown(""),
    Male("MAN"),
    Female("WOMAN");

    companion object {
        /**
         * A null or unmatched string falls back to Male, not Unknown.
         */
        fun toUserSex(value: String?): UserGender {
            return entries.firstOrNull { it.value == value } ?: Male
        }
    }
}
