/*
 * Describes one driving of a user, with its trainer, instant and status.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.driving

import com.selnebex.cpv.redesigned.domain.source.entity.PersonBriefInfo
import kotlinx.datetime.Instant

/**
 * trainerId and cancellationReason may be null, while user and trainer are always required.
 */
data class Driving(
    val id: Long,
    val userId: Long,
    val trainerId: Long?,
    val date: Instant,
    val status: DrivingStatus,
    val cancellationReason: String?,
    val user: PersonBriefInfo,
    val trainer: PersonBriefInfo
)
