/*
 * Carries one schedule slot as serialized data and maps it to the domain ScheduleSlot, passing
 * most fields through unchanged while converting the status text and the optional user.
 */
package com.selnebex.cpv.redesigned.data.entity.schedule

import com.selnebex.cpv.redesigned.data.entity.PersonBriefInfoDTO
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleSlot
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The date travels as ISO-8601 text; user defaults to null, so payloads that omit it still decode.
 */
@Serializable
data class ScheduleSlotDTO(
    val id: Long,
    val userId: Long?,
    val trainerId: Long,
    @Serializable(with = InstantIso8601Serializer::class)
    val date: Instant,
    val status: String,
    val comment: String?,
    val reason: String?,
    val duration: Float,
    val rating: Int,
    val user: PersonBriefInfoDTO? = null
) {
    /**
     * Status text is parsed by DrivingStatus.toDrivingStatus; a null user stays null instead of
     * being converted.
     */
    fun toDomain() =
        ScheduleSlot(
            id = id,
            userId = userId,
            trainerId = trainerId,
            date = date,
            status = DrivingStatus.toDrivingStatus(status),
            comment = comment,
            reason = reason,
            duration = duration,
            rating = rating,
            user = user?.toLocalBriefInfo()
        )
}
