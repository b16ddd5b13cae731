package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import kotlinx.serialization.Serializable

/**
 * Starts an exam of the given type; entityId is the ticket or topic id, null for an exam or a
 * marathon.
 */
@Serializable
data class ExamsRequest(
    val userId: Long,
    val entityId: Long?,
    val type: String,
) {
    /**
     * The value strings are the server's names of the types.
     */
    enum class RemoteTicketType(val value: String) {
        /**
         * These strings are what is sent. Renaming an entry does not change them.
         */
        Exam("EXAM"),
        Ticket("TICKET"),
        Topic("TOPIC"),
        Marathon("MARATHON"),
    }

    companion object {
        /**
         * The when is exhaustive over the enum, so a new domain type does not compile until it is
         * mapped here.
         */
        fun ticketType(ticketType: Exams.TicketType): RemoteTicketType = when (ticketType) {
            Exams.TicketType.Exam -> RemoteTicketType.Exam
            Exams.TicketType.Ticket -> RemoteTicketType.Ticket
            Exams.TicketType.Topic -> RemoteTicketType.Topic
            Exams.TicketType.Marathon -> RemoteTicketType.Marathon
        }
    }
}
