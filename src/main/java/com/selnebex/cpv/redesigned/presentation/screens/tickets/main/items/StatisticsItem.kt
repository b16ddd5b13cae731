package com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items

/**
 * Итоговое состояние прогресса по разделам.
 */
data class StatisticsItem(
    val answeredQuestions: Int,
    val totalQuestions: Int,
    val answeredTickets: Int,
    val totalTickets: Int,
    val completedTopics: Int,
    val totalTopics: Int
)
