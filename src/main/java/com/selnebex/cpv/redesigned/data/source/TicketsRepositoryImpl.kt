/*
 * Fetches tickets, categories, statistics, exams and marathon progress from the remote API and
 * maps each response body into domain entities, giving null (or an empty list for typed
 * statistics) when the body is missing. Finishing an exam has two paths: a deferred one that
 * writes the answers to the local database and then queues a background job that waits for a
 * network connection, and an immediate one that sends the results straight to the API.
 */
package com.selnebex.cpv.redesigned.data.source

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.entity.ExamsRequest
import com.selnebex.cpv.redesigned.data.entity.FinishExamsRequest
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.data.workers.FinishExamsWorker
import com.selnebex.cpv.redesigned.domain.source.entity.Category
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.domain.source.entity.ExamsResults
import com.selnebex.cpv.redesigned.domain.source.entity.OverallStatistics
import com.selnebex.cpv.redesigned.domain.source.entity.StatisticsType
import com.selnebex.cpv.redesigned.domain.source.entity.Tickets
import com.selnebex.cpv.redesigned.domain.source.entity.TypeStatistics
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared by all injection points, so the same WorkManager and database handles are
 * reused.
 */
@Singleton
class TicketsRepositoryImpl @Inject constructor(
    private val coreApi: CoreApi,
    private val database: WheelDatabase,
    private val workManager: WorkManager,
    private val storedUserRepository: StoredUserRepository
) : TicketsRepository {

    override suspend fun fetchTicketsByUserCategory(categoryId: Long): List<Tickets>? =
        coreApi.fetchTicketByCategoryId(categoryId).body()?.toLocalTickets()

    override suspend fun fetchCategories(): List<Category>? =
        coreApi.fetchCategories().body()?.toLocalCategories()

    override suspend fun fetchOverallStatistics(userId: Long): OverallStatistics? =
        coreApi.fetchUserStatistics(userId).body()?.toLocalOverallStatistics()

    /**
     * Unlike the other fetches, a missing body gives an empty list rather than null, so callers
     * can iterate without a null check.
     */
    override suspend fun fetchStatisticsByType(
        userId: Long,
        statisticsType: StatisticsType
    ): List<TypeStatistics> =
        coreApi.fetchUserStatisticsByType(userId, statisticsType.value).body()
            ?.map { it.toLocalTypeStatistics() } ?: emptyList()

    override suspend fun startExams(entityId: Long?, ticketType: Exams.TicketType): Exams? {
        // With no stored user the method returns null before any network call is made.
        val user = storedUserRepository.getUserData() ?: return null
        val req = ExamsRequest(
            user.id,
            entityId,
            ExamsRequest.ticketType(ticketType).value
        )
        return coreApi.startExams(req).body()?.toLocalEntity()
    }

    override suspend fun finishExams(examsId: Long, examsResults: ExamsResults) {
        // Each answer is copied as a pair of question id and selected answer id, together with the
        // total time spent.
        database.examsResultsDao().upsert(
            com.selnebex.cpv.redesigned.data.database.entity.ExamsResults(
                examsId,
                examsResults.questions.map { answer ->
                    com.selnebex.cpv.redesigned.data.database.entity.ExamsResults.AnswerResult(
                        answer.questionId,
                        answer.selectedAnswerId
                    )
                },
                examsResults.timeSpent
            )
        )
        // The job is queued only after the database write, so the stored results are in place
        // before the work is scheduled.
        finishExams()
    }

    override suspend fun finishExams() {
        // The network constraint holds the job back while the device is offline; WorkManager then
        // runs it once a connection is available.
        val work =
            OneTimeWorkRequest.Builder(FinishExamsWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

        // With REPLACE, queueing again while an earlier job under this name is still pending
        // cancels that job, so at most one finish job is active at a time.
        workManager.beginUniqueWork(
            FinishExamsWorker.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            work
        ).enqueue()
    }

    override suspend fun finishExamImmediately(examsId: Long, examsResults: ExamsResults) {
        // The response is not checked, and nothing is stored locally, so a failed call here is not
        // retried by the background job.
        coreApi.finishExams(examsId, FinishExamsRequest.fromLocalEntity(examsResults))
    }

    override suspend fun fetchMarathonProgress(): Exams? {
        return coreApi.fetchMarathonProgress().body()?.toFirstExams()
    }
}
