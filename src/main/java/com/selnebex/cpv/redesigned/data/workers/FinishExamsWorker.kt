/*
 * Background work that uploads locally stored exam results and deletes each row once the server
 * accepts it. doWork sends one finishExams call per stored row, in order. It removes a row only
 * after a successful response, so rejected rows stay stored for a later run.
 */
package com.selnebex.cpv.redesigned.data.workers

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.entity.FinishExamsRequest
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class FinishExamsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val coreApi: CoreApi,
    private val database: WheelDatabase
) : CoroutineWorker(appContext, params) {
    companion object {
        const val WORK_NAME = "FinishExamsWorker"
    }

    override suspend fun doWork(): Result {
        val dao = database.examsResultsDao()
        val allAnswers = dao.allResults()
        // Upload each stored result and drop it locally once the server accepted it
        val responses = allAnswers.map { item ->
            coreApi.finishExams(
                item.id,
                FinishExamsRequest.fromLocalEntity(item)
            ).also { response ->
                if (response.isSuccessful) {
                    // Rows are deleted as each upload succeeds. If a later call throws, doWork
                    // ends early, but the results already sent stay removed.
                    dao.deleteAnswerResult(item.id)
                }
            }
        }
        // An empty table makes all() true, so the work succeeds when there is nothing to send. Any
        // rejected upload returns failure rather than retry, so WorkManager does not rerun this
        // request by itself.
        return when (responses.all { it.isSuccessful }) {
            true -> {
                Result.success()
            }
            false -> {
                Result.failure()
            }
        }
    }
}
