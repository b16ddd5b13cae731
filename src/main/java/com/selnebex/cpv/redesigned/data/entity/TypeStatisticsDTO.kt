/*
 * Maps one server statistics entry to the domain type, and a missing answers count becomes 0.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.StatisticsStatus
import com.selnebex.cpv.redesigned.domain.source.entity.TypeStatistics
import kotlinx.serialization.Serializable

/**
 * Statistics of one topic or ticket; entityId is its id.
 */
@Serializable
data class TypeStatisticsDTO(
    val entityId: Long,
    val answers: Int = 0,
    val questions: Int? = null,
    val status: String? = null,
) {
    /**
     * A missing status is passed on as an empty string, leaving its interpretation to
     * StatisticsStatus.toStatisticsStatus.
     */
    fun toLocalTypeStatistics() = TypeStatistics(
        entityId,
        answers,
        questions,
        StatisticsStatus.toStatisticsStatus(status ?: "")
    )
}
