/*
 * Declares suspending ticket and exam operations: categories, tickets for a category, starting an
 * exam for an optional entity id and ticket type, finishing it, marathon progress, and a user's
 * overall or per-type statistics.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.Category
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.domain.source.entity.ExamsResults
import com.selnebex.cpv.redesigned.domain.source.entity.OverallStatistics
import com.selnebex.cpv.redesigned.domain.source.entity.StatisticsType
import com.selnebex.cpv.redesigned.domain.source.entity.Tickets
import com.selnebex.cpv.redesigned.domain.source.entity.TypeStatistics

interface TicketsRepository {

    suspend fun fetchCategories(): List<Category>?

    suspend fun fetchTicketsByUserCategory(categoryId: Long): List<Tickets>?

    suspend fun startExams(
        entityId: Long?,
        ticketType: Exams.TicketType
    ): Exams?

    suspend fun finishExams(
        examsId: Long,
        examsResults: ExamsResults
    )

    /**
     * Parameterless overload of finishExams; Kotlin picks between this and the two-argument form
     * by the arguments at the call site.
     */
    suspend fun finishExams()

    /**
     * Takes the same exam id and results as the two-argument finishExams, but is declared under
     * its own name.
     */
    suspend fun finishExamImmediately(
        examsId: Long,
        examsResults: ExamsResults
    )

    /**
     * Returns the same Exams type as startExams, or null.
     */
    suspend fun fetchMarathonProgress(): Exams?

    suspend fun fetchOverallStatistics(userId: Long): OverallStatistics?

    suspend fun fetchStatisticsByType(
        userId: Long, statisticsType: StatisticsType
    ): List<TypeStatistics>
}
