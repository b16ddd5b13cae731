/*
 * Asks the tickets repository to finish exams, taking no parameters and returning nothing.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class RetryFinishAllExamUseCase @Inject constructor(private val ticketsRepository: TicketsRepository) : UseCase<NoParams, Unit>() {

    override suspend fun executeOnBackground(params: NoParams) {
        // Each run makes the call again; nothing here checks whether an earlier attempt succeeded.
        ticketsRepository.finishExams()
    }
}
