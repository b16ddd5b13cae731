/*
 * Adapts CoreApi responses into domain driving entities, converting each fetched item with its own
 * mapper and returning an empty list when there is nothing to map. Removing an appointment reports
 * the outcome as a Boolean, while creating one throws HttpException when the call fails.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.Driving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

@Singleton
class DrivingRepositoryImpl @Inject constructor(
    private val api: CoreApi
) : DrivingRepository {
    /**
     * Statuses are sent by their value field. Retrofit leaves body() null for a non-2xx response,
     * so a server error looks to callers like having no drivings.
     */
    override suspend fun fetchDrivingsBy(statuses: List<DrivingStatus>): List<Driving> {
        return api.fetchMyDrivings(statuses.map { it.value }).body()?.map { it.toLocalDriving() }
            ?: emptyList()
    }

    override suspend fun removeDrivingAppointment(id: Long): Boolean {
        // Failure is reported only as false, and the response body is never read.
        return api.leaveDriving(id).isSuccessful
    }

    override suspend fun fetchAvailableDaysFor(yearMonth: String): List<AvailableDriving> {
        return api.fetchAvailableDrivings(yearMonth).body()?.map { it.toLocalAvailableDriving() }
            ?: emptyList()
    }

    override suspend fun createDrivingAppointment(id: Long) {
        val response = api.takeDriving(id)
        when {
            // A successful call returns nothing, and any other status throws, so callers must
            // catch HttpException.
            response.isSuccessful -> {}
            else -> throw HttpException(response)
        }
    }

    override suspend fun fetchDrivingCategories(): List<DrivingCategory> {
        // The body or its rows may be null, and either case yields an empty list.
        return api.fetchDrivingCategories().body()?.rows?.map { it.toLocalDrivingCategory() }
            ?: emptyList()
    }

}
