package com.selnebex.cpv.redesigned.domain.source.entity

/**
 * Statistics of one topic or ticket; entityId is its id, questions is null when not reported.
 */
data class TypeStatistics(
    val entityId: Long,
    val answers: Int,
    val questions: Int?,
    val status: StatisticsStatus,
)
