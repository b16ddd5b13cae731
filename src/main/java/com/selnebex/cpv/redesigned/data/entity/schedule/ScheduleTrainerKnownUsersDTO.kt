/*
 * Deserializes a user list payload and maps each row to a ScheduleStudent holding only its id and
 * name; count takes no part in the mapping.
 */
package com.selnebex.cpv.redesigned.data.entity.schedule

import com.selnebex.cpv.redesigned.data.entity.UserDataDTO
import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent
import kotlinx.serialization.Serializable

@Serializable
data class ScheduleTrainerKnownUsersDTO(
    val count: Int,
    val rows: List<UserDataDTO>
) {
    fun toScheduleStudents() = rows.map { userDataDTO ->
        ScheduleStudent(
            userId = userDataDTO.id,
            name = userDataDTO.name
        )
    }
}
