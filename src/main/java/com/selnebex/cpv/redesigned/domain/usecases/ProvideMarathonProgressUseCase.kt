/*
 * Fetches marathon progress as an Exams value from the tickets repository, with no parameters. The
 * nullable result is forwarded untouched, so the caller must handle a null.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class ProvideMarathonProgressUseCase @Inject constructor(
    private val ticketsRepository: TicketsRepository
) : UseCase<NoParams, Exams?>() {
    override suspend fun executeOnBackground(params: NoParams): Exams? = ticketsRepository.fetchMarathonProgress()
}
