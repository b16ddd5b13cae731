/*
 * Starts exams through the tickets repository for an optional entity id and a ticket type,
 * returning the resulting Exams or null.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class StartExamsUseCase @Inject constructor(private val ticketsRepository: TicketsRepository) : UseCase<StartExamsUseCase.StartExamsParams, Exams?>(){
    override suspend fun executeOnBackground(params: StartExamsParams): Exams? {
        return ticketsRepository.startExams(params.entityId, params.ticketType)
    }

    /**
     * entityId is nullable and is passed on unchanged, so how a null is handled is left to
     * startExams.
     */
    data class StartExamsParams(val entityId : Long?, val ticketType : Exams.TicketType)
}
