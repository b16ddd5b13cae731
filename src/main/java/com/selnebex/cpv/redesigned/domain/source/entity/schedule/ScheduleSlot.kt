/*
 * Describes one trainer's schedule slot at a given instant, with its driving status, duration,
 * rating and an optional person it is tied to.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.schedule

import com.selnebex.cpv.redesigned.domain.source.entity.PersonBriefInfo
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * The status field serializes by enum name, such as Open, not by its value string.
 */
@Serializable
data class ScheduleSlot(
    val id: Long,
    val userId: Long?,
    val trainerId: Long,
    val date: Instant,
    val status: DrivingStatus,
    val comment: String?,
    val reason: String?,
    val duration: Float,
    val rating: Int,
    val user: PersonBriefInfo?,
)
