/*
 * Tells the notifications repository to update its notification count; it takes no input and
 * returns no value.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import javax.inject.Inject

class UpdateNotificationsCountUseCase @Inject constructor(private val notificationsRepository: NotificationsRepository) : UseCase<NoParams, Unit>(){
    override suspend fun executeOnBackground(params: NoParams) {
        // Errors thrown by the repository are not caught here.
        notificationsRepository.updateNotificationsCount()
    }
}
