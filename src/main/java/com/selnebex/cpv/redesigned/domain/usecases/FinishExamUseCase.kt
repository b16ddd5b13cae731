/*
 * Closes an exam by reporting its results under the given exam id, choosing the repository's
 * immediate finish or its normal finish from the isImmediately flag.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.ExamsResults
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class FinishExamUseCase @Inject constructor(
    private val ticketsRepository: TicketsRepository
) : UseCase<FinishExamUseCase.FinishExamsParams, Unit>() {


    data class FinishExamsParams(val isImmediately: Boolean,val examsResults: ExamsResults, val examsId: Long)

    override suspend fun executeOnBackground(params: FinishExamsParams) {
        with(params) {
            // Exactly one of the two calls runs, both with the same id and results.
            if (isImmediately) ticketsRepository.finishExamImmediately(examsId, examsResults)
            else ticketsRepository.finishExams(examsId, examsResults)
        }
    }
}
