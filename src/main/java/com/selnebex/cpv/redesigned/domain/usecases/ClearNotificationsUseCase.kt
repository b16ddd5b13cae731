/*
 * Runs with no parameters and passes straight through to
 * NotificationsRepository.clearNotifications, returning Unit. Any exception from the repository is
 * not caught here.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import javax.inject.Inject

class ClearNotificationsUseCase @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) : UseCase<NoParams, Unit>() {

    override suspend fun executeOnBackground(params: NoParams) {
        notificationsRepository.clearNotifications()
    }
}
