/*
 * Holds one student's user id and display name for schedule data.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.schedule

data class ScheduleStudent(
    val userId: Long,
    val name: String
)
