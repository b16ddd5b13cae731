@file:JvmName("RemoteTicketsKt")

package com.selnebex.cpv.data.entity.tickets.remote

import com.selnebex.cpv.redesigned.data.database.entity.Ticket
import com.selnebex.cpv.redesigned.data.database.entity.Topic

/**
 * A fresh row has no progress yet, so the progress flags keep their defaults.
 */
fun RemoteTickets.RemoteTicket.toLocal() = Ticket(
    id = id,
    name = name,
    categoryId = categoryId,
    createdAt = createdAt,
    updatedAt = updatedAt
)

/**
 * Same mapping as for tickets, minus categoryId, which topics do not carry.
 */
fun RemoteTopics.RemoteTopic.toLocal() = Topic(
    id = id,
    name = name,
    createdAt = createdAt,
    updatedAt = updatedAt
)
