package com.selnebex.cpv.data.entity.tickets.remote

/**
 * Body of POST api/exams/{examId}: the chosen answers and the time taken, in seconds.
 */
data class ResultPostBody(val answers: List<AnswersPost>?, val time: Long?)
