/*
 * Two statistics kinds, each holding its lowercase string form in value.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

enum class StatisticsType(val value: String) {
    Topics("topics"),
    Tickets("tickets"),
}
