/*
 * Progress counters: ticket, topic, question and exam totals, each paired with its completed,
 * answered or passed count.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

data class OverallStatistics(
    val ticketCount: Int,
    val completedTickets: Int,
    val topicCount: Int,
    val completedTopics: Int,
    val answeredQuestions: Int,
    val questionCount: Int,
    val passedExams: Int,
    val examCount: Int,
)
