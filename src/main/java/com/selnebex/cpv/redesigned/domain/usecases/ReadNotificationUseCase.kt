/*
 * Asks the notifications repository to read a notification identified by a Long, and returns
 * nothing.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import javax.inject.Inject

class ReadNotificationUseCase @Inject constructor(private val notificationsRepository: NotificationsRepository) : UseCase<Long, Unit>() {
    /**
     * The params value goes to readNotification unchanged, and errors from the repository are not
     * caught here.
     */
    override suspend fun executeOnBackground(params: Long) {
        notificationsRepository.readNotification(params)
    }
}
