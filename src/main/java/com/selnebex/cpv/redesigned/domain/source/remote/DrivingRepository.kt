/*
 * Declares suspending driving operations: available days for a month passed as a string, the
 * driving categories, creating and removing an appointment by id, and listing drivings filtered by
 * statuses.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.Driving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus

interface DrivingRepository {

    suspend fun fetchAvailableDaysFor(yearMonth: String): List<AvailableDriving>

    suspend fun fetchDrivingCategories(): List<DrivingCategory>

    /**
     * Returns Unit, so callers get no success flag here, unlike removeDrivingAppointment, which
     * returns a Boolean.
     */
    suspend fun createDrivingAppointment(id: Long)

    suspend fun fetchDrivingsBy(statuses: List<DrivingStatus>): List<Driving>

    suspend fun removeDrivingAppointment(id: Long): Boolean
}
