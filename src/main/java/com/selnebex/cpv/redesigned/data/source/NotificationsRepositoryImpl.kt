/*
 * Keeps the unread message count in a state flow and refreshes it from the remote API. It also
 * fetches messages newest first and marks messages as read in batches. Each readNotification call
 * adds its id to a shared pending list and restarts a single delayed job in the injected scope.
 * Once the wait finishes, the job sends the distinct ids together. After a successful send it
 * clears the list and refreshes the count.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.data.retrofit.QueryParams
import com.selnebex.cpv.redesigned.domain.source.entity.Message
import com.selnebex.cpv.redesigned.domain.source.remote.NotificationsRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class NotificationsRepositoryImpl @Inject constructor(
    private val coreApi: CoreApi,
    private val coroutineScope: CoroutineScope
) : NotificationsRepository {

    /**
     * Holds 0 until a successful count fetch arrives; collectors always see the latest value.
     */
    private val _notificationCount = MutableStateFlow(0)
    override fun getNotificationsCount(): Flow<Int> = _notificationCount.asStateFlow()

    private var readNotificationJob: Job? = null

    /**
     * Pending ids survive job cancellation, so a burst of read calls ends in one request.
     */
    private val notificationsForRead = mutableListOf<Long>()

    override suspend fun updateNotificationsCount() {
        val result = coreApi.fetchUnreadMessagesCount()
        if (result.isSuccessful) {
            // A successful response with no body keeps the current count instead of resetting it.
            _notificationCount.emit(result.body() ?: _notificationCount.value)
        }
    }

    override suspend fun getAllMessages(): List<Message>? = coreApi.fetchMessages(
        orderBy = QueryParams.Fields.CREATED_AT,
        orderType = QueryParams.OrderType.Desc
    ).body()?.toLocalMessages()

    override suspend fun clearNotifications() {

    }

    override suspend fun readNotification(id: Long) {
        // Cancelling restarts the two-second wait, so ids 5, 7 and 5 read within two seconds are
        // sent once, as [5, 7].
        readNotificationJob?.cancel()
        notificationsForRead.add(id)
        // Batches reads: waits for further ids before sending them together
        readNotificationJob = coroutineScope.launch {
            delay(2.seconds)
            val result = coreApi.readMessages(notificationsForRead.distinct())
            if (result.isSuccessful) {
                // On failure the ids stay queued and are sent again after the next read call.
                notificationsForRead.clear()
                updateNotificationsCount()
            }
        }
    }
}
