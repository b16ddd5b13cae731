/*
 * Exposes the notifications repository's count as a Flow of Int, so observers receive values over
 * time.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.FlowUseCase
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ProvideNotificationsCountUseCase @Inject constructor(
    private val notificationsRepository: NotificationsRepository
) : FlowUseCase<Boolean, Int>() {
    /**
     * The Boolean parameter is not passed to the repository, and the returned flow does not depend
     * on it.
     */
    override fun executeOnBackground(params: Boolean): Flow<Int> {
        return notificationsRepository.getNotificationsCount()
    }
}
