/*
 * Fetches the drivings whose status is in the given list by passing the statuses to the driving
 * repository unchanged; how an empty or repeated list is treated is decided there.
 */
package com.selnebex.cpv.redesigned.domain.usecases.driving

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.driving.Driving
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository

import javax.inject.Inject

class ProvideDrivingsUseCase @Inject constructor(
    private val drivingRepository: DrivingRepository
) : UseCase<List<DrivingStatus>, List<Driving>>() {

    override suspend fun executeOnBackground(params: List<DrivingStatus>): List<Driving> {
        return drivingRepository.fetchDrivingsBy(statuses = params)
    }
}
