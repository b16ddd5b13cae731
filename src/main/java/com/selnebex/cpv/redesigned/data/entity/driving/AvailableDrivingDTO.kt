/*
 * Serializable driving slot record with a free-text status, turned into the domain
 * AvailableDriving model by toLocalAvailableDriving.
 */
package com.selnebex.cpv.redesigned.data.entity.driving

import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
data class AvailableDrivingDTO(
    val id: Long,
    val userId: Long?,
    val trainerId: Long,
    val date: Instant,
    val status: String
) {
    /**
     * userId is not carried over; the status string goes through DrivingStatus.toDrivingStatus,
     * while id, trainerId and date pass unchanged.
     */
    fun toLocalAvailableDriving() =
        AvailableDriving(
            id = id,
            trainerId = trainerId,
            date = date,
            status = DrivingStatus.toDrivingStatus(status)
        )
}
