/*
 * Holds a driving record as it is serialized and turns it into the domain Driving model, with the
 * date read and written as ISO-8601 text.
 */
package com.selnebex.cpv.redesigned.data.entity.driving

import com.selnebex.cpv.redesigned.data.entity.PersonBriefInfoDTO
import com.selnebex.cpv.redesigned.domain.source.entity.driving.Driving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * The status is kept as a raw string here and becomes a DrivingStatus only in toLocalDriving.
 */
@Serializable
data class DrivingDTO(
        val id: Long,

        val userId: Long,

        val trainerId: Long?,

        @Serializable(with = InstantIso8601Serializer::class)
        val date: Instant,

        val status: String,

        val reason: String?,

        val user: PersonBriefInfoDTO,

        val trainer: PersonBriefInfoDTO,
) {
    /**
     * Arguments are positional, so their order must match Driving's constructor. The status goes
     * through DrivingStatus.toDrivingStatus, and both person records go through toLocalBriefInfo.
     */
    fun toLocalDriving() = Driving(
        id,
        userId,
        trainerId,
        date,
        DrivingStatus.toDrivingStatus(status),
        reason,
        user.toLocalBriefInfo(),
        trainer.toLocalBriefInfo()
    )
}
