/*
 * Parses a page of tickets into domain Tickets. A row without questionsCount gets 0, and count is
 * not passed on.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Tickets
import kotlinx.serialization.Serializable

@Serializable
data class TicketsResponse(
    val rows: List<TicketDTO>,
    val count: Int,
) {
    @Serializable
    data class TicketDTO(
        val id: Long,
        val name: String,
        val questionsCount: Int = 0,
    ) {
        fun toLocalEntity() = Tickets(id, name, questionsCount)
    }

    fun toLocalTickets(): List<Tickets> = rows.map { it.toLocalEntity() }
}
