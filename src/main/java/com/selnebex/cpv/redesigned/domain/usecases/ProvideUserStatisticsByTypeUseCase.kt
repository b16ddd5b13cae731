/*
 * Fetches statistics of the requested type for the stored user. Unlike the other use cases here,
 * it returns a non-null list.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.StatisticsType
import com.selnebex.cpv.redesigned.domain.source.entity.TypeStatistics
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class ProvideUserStatisticsByTypeUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val ticketsRepository: TicketsRepository
) : UseCase<StatisticsType, List<TypeStatistics>>() {

    /**
     * The statistics type passed by the caller goes straight to the repository together with the
     * stored user's id.
     */
    override suspend fun executeOnBackground(params: StatisticsType): List<TypeStatistics> =
        storedUserRepository.getUserData()?.let {
            ticketsRepository.fetchStatisticsByType(it.id, params)
        } ?: emptyList()

}
