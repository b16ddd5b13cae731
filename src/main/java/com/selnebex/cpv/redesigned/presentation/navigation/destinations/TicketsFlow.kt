/*
 * Defines the serializable route keys for the tickets navigation flow, so each destination and its
 * arguments can be encoded by kotlinx.serialization. Questions enters read mode only when results
 * params are passed.
 */
package com.selnebex.cpv.redesigned.presentation.navigation.destinations

import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.presentation.screens.tickets.naventity.ExamResultsParams
import kotlinx.serialization.Serializable

@Serializable
sealed class TicketsFlow() {
    @Serializable
    data object TicketsNavHost : TicketsFlow()

    @Serializable
    data object Tickets : TicketsFlow()

    @Serializable
    data class Questions(
        val entityId: Long?,
        val ticketType : Exams.TicketType,
        val ticketName : String,
        val examResultsParams: ExamResultsParams? = null // наличие этих данных означает что режим чтения
    ) : TicketsFlow(){
        /**
         * Derived on each read, so it always matches examResultsParams; the null default means a
         * plain Questions route is not in read mode.
         */
        val isReadMode: Boolean
            get() = examResultsParams != null
    }

    /**
     * Unlike Questions, results are required here, not nullable.
     */
    @Serializable
    data class ExamResults(
        val ticketName : String,
        val examResults: ExamResultsParams
    ) : TicketsFlow()

}
