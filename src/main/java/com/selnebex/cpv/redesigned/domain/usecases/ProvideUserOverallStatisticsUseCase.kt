/*
 * Fetches overall statistics for the stored user by its id. It returns null when no user is stored
 * or when the tickets repository itself returns null.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.OverallStatistics
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class ProvideUserOverallStatisticsUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val ticketsRepository: TicketsRepository
) : UseCase<NoParams, OverallStatistics?>() {

    override suspend fun executeOnBackground(params: NoParams): OverallStatistics? {
        // The let block runs only for a non-null stored user, so the statistics fetch is skipped
        // when no user is stored.
        return storedUserRepository.getUserData()?.let {
            ticketsRepository.fetchOverallStatistics(it.id)
        }
    }

}
