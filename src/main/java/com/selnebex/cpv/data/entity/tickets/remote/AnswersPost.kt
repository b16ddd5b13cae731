/*
 * Pairs a question id with the chosen answer id, which may be null.
 */
package com.selnebex.cpv.data.entity.tickets.remote

data class AnswersPost(val questionId: Long, val answerId: String?)
