/*
 * A ticket's id, its name and the number of questions in it.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

data class Tickets(
    val id: Long,
    val name: String,
    val questionsCount: Int,
)
