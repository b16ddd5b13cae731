/*
 * Describes one driving slot of a trainer, with its instant and status.
 */
package com.selnebex.cpv.redesigned.domain.source.entity.driving

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Serializable through kotlinx.serialization, where date is encoded as an ISO 8601 string by
 * InstantIso8601Serializer.
 */
@Serializable
data class AvailableDriving(
    val id: Long,
    val trainerId: Long,
    @Serializable(InstantIso8601Serializer::class)
    val date: Instant,
    val status: DrivingStatus
)
