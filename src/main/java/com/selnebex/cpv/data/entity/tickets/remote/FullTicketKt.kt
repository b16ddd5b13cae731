/*
 * Builds a database Question from a RemoteQuestion by argument position, taking answers as a
 * String and passing false twice.
 */
@file:JvmName("FullTicketKt")

package com.selnebex.cpv.data.entity.tickets.remote

import com.selnebex.cpv.redesigned.data.database.entity.Question

fun FullTicket.RemoteQuestion.toLocal(answers: String?) = Question(
    id,
    answers,
    text,
    image,
    name,
    createdAt,
    updatedAt,
    false,
    false
)
