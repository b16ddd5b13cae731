/*
 * Maps role strings to roles by exact, case-sensitive match.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

enum class UserRole(val value: String) {
    Unknown(""),
    Admin("ADMIN"),
    User("USER"),
    Trainer("TRAINER"),
    Student("STUDENT");

    companion object {
        /**
         * A null or unmatched string, such as "admin" in lower case, falls back to Unknown.
         */
        fun toUserRole(value: String?): UserRole {
            return entries.firstOrNull { it.value == value } ?: Unknown
        }
    }
}
