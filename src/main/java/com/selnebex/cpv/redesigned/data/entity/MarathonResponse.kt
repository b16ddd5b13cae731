/*
 * Serializable response holding a count and exam rows, reduced to the first row's domain Exams.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import kotlinx.serialization.Serializable

@Serializable
data class MarathonResponse(
    val count: Int,
    val rows: List<ExamsDTO>
) {
    /**
     * Returns null when rows is empty, and any rows after the first are ignored.
     */
    fun toFirstExams(): Exams? {
        return rows.firstOrNull()?.toLocalEntity()
    }
}
