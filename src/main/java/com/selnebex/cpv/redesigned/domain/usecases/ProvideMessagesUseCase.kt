/*
 * Loads all messages from the notifications repository in one suspend call with no parameters. The
 * nullable list is returned without filtering or sorting, so any ordering comes from the
 * repository.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Message
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import javax.inject.Inject

class ProvideMessagesUseCase @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) : UseCase<NoParams, List<Message>?>() {
    override suspend fun executeOnBackground(params: NoParams): List<Message>? {
        return notificationsRepository.getAllMessages()
    }
}
