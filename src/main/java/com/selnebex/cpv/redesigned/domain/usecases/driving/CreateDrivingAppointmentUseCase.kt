/*
 * Books a driving appointment by handing the Long parameter to the repository as the id; nothing
 * is returned, since the result type is Unit.
 */
package com.selnebex.cpv.redesigned.domain.usecases.driving

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.remote.DrivingRepository

import javax.inject.Inject

class CreateDrivingAppointmentUseCase @Inject constructor(
    private val drivingRepository: DrivingRepository
) : UseCase<Long, Unit>() {

    override suspend fun executeOnBackground(params: Long) {
        drivingRepository.createDrivingAppointment(id = params)
    }
}
