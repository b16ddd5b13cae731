/*
 * Holds overall progress counts in a kotlinx-serializable object and converts them into the domain
 * OverallStatistics, passing all eight counts through unchanged.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.OverallStatistics
import kotlinx.serialization.Serializable

@Serializable
data class OverallStatisticsDTO(
    val ticketCount: Int,
    val completedTickets: Int,
    val topicCount: Int,
    val completedTopics: Int,
    val answeredQuestions: Int,
    val questionCount: Int,
    val passedExams: Int,
    val examCount: Int
) {
    fun toLocalOverallStatistics(): OverallStatistics {
        // The arguments are positional, so their order must match the order of OverallStatistics'
        // constructor parameters.
        return OverallStatistics(ticketCount, completedTickets, topicCount, completedTopics, answeredQuestions, questionCount, passedExams, examCount)
    }
}
