/*
 * Removes a driving appointment by id through the driving repository and returns the repository's
 * Boolean result as it is.
 */
package com.selnebex.cpv.redesigned.domain.usecases.driving

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository

import javax.inject.Inject

class RemoveDrivingUseCase @Inject constructor(
    private val drivingRepository: DrivingRepository
) : UseCase<Long, Boolean>() {

    override suspend fun executeOnBackground(params: Long): Boolean {
        return drivingRepository.removeDrivingAppointment(id = params)
    }
}
