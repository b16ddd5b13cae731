/*
 * Combines a local store and a remote service for exam tickets and topics. Progress flags and
 * deletions go straight to the local source, while submitTicket only posts answers to the remote.
 * getTopics and getTickets fetch from the server and then reconcile the local copy. Local rows
 * missing remotely are deleted first, then new rows are inserted and rows with a changed updatedAt
 * are updated, before the stored list is read back. A null or unsuccessful response returns
 * whatever is stored locally.
 */
package com.selnebex.cpv.data.source.tickets

import com.selnebex.cpv.common.DateTimeUtils
import com.selnebex.cpv.data.entity.tickets.local.TicketResult
import com.selnebex.cpv.data.entity.tickets.remote.AnswersPost
import com.selnebex.cpv.data.entity.tickets.remote.ResultPostBody
import com.selnebex.cpv.data.entity.tickets.remote.toLocal
import com.selnebex.cpv.data.source.tickets.local.TicketsLocalDataSource
import com.selnebex.cpv.data.source.tickets.remote.TicketsRemoteDataSource
import com.selnebex.cpv.redesigned.data.database.entity.Ticket
import com.selnebex.cpv.redesigned.data.database.entity.Topic
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class TicketsRepository (
    private val local: TicketsLocalDataSource,
    private val remote: TicketsRemoteDataSource
)
{
    /**
     * Builds one AnswersPost per result, carrying a null answer id when nothing was selected. Exam
     * id and time come only from the first result, so an empty non-null list makes first() throw
     * NoSuchElementException. A null list sends null answers, time and exam id.
     */
    suspend fun submitTicket(token: String?, result: List<TicketResult>?) {
        val answers = result?.map {
            it -> AnswersPost(it.id, it.selectedAnswer?.id)
        }
        // The server expects the time in seconds
        val resultPostBody = ResultPostBody(answers, result?.first()?.time?.div(1000))
        remote.submitTicket(token, result?.first()?.examId, resultPostBody)
    }

    suspend fun setTicketStarted(id: Long?)
    {
        local.setTicketStarted(id)
    }

    suspend fun setTicketCompleted(id: Long?)
    {
        local.setTicketCompleted(id)
    }

    suspend fun setTicketCompletedCorrect(id: Long?)
    {
        local.setTicketCompletedCorrect(id)
    }

    suspend fun setTopicStarted(id: Long?)
    {
        local.setTopicStarted(id)
    }

    suspend fun setTopicCompleted(id: Long?)
    {
        local.setTopicCompleted(id)
    }

    suspend fun setTopicCompletedCorrect(id: Long?)
    {
        local.setTopicCompletedCorrect(id)
    }

    /**
     * Returns null when the server sends no topics, the server's mapped list on a first sync, and
     * otherwise the freshly re-read local topics.
     */
    suspend fun getTopics(token: String?): List<Topic>? {
        return coroutineScope {
            val response = remote.getTopics(token)
            if (response != null && response.isSuccessful) {
                val remoteTopics = response.body()?.topics
                val localTopics = local.getTopics()

                // An empty or missing server list clears every local topic and returns null rather
                // than an empty list.
                if (remoteTopics.isNullOrEmpty()) {
                    local.deleteTopics()
                    return@coroutineScope null
                } else if (localTopics.isNullOrEmpty()) {
                    val responseTopics = remoteTopics.map { it.toLocal() }
                    local.upsertTopics(responseTopics)
                    return@coroutineScope responseTopics
                } else {
                    // Deletions run as concurrent children and are all joined before the
                    // insert/update pass starts.
                    localTopics.map { lt -> launch {
                        if (remoteTopics.none { it.id == lt.id }) {
                            local.deleteTopic(lt)
                        }
                    } }.joinAll()
                    // The lookup searches the snapshot read before deletions, which is safe
                    // because deleted topics are never in the server list.
                    remoteTopics.map { rt -> launch {
                        val localTopic = localTopics.find { it.id == rt.id }
                        if (localTopic == null) {
                            local.insertTopic(rt.toLocal())
                        } else if (localTopic.id != rt.toLocal().id) {
                            local.insertTopic(rt.toLocal())
                        } else {
                            // Both timestamps go through the same parser, so only a real change in
                            // the parsed value triggers an update, not formatting alone.
                            val parsedNetworkDateTime = DateTimeUtils.parseServerFormat(rt.updatedAt)
                            val parsedLocalDateTime = DateTimeUtils.parseServerFormat(localTopic.updatedAt)
                            if (parsedNetworkDateTime != parsedLocalDateTime) {
                                local.updateTopic(rt.toLocal())
                            }
                        }
                    } }.joinAll()
                    // Reads the database again so the result includes the deletions, inserts and
                    // updates made above.
                    return@coroutineScope local.getTopics()
                }
            } else {
                // On network or HTTP failure the cached topics are returned unchanged.
                return@coroutineScope local.getTopics()
            }
        }
    }

    /**
     * Same reconciliation as getTopics, except local reads are filtered by category.
     */
    suspend fun getTickets(token: String?, category: Long?): List<Ticket>? {
        return coroutineScope {
            val response = remote.getTickets(token, category)
            if (response != null && response.isSuccessful) {
                val remoteTickets = response.body()?.tickets
                val localTickets = local.getTickets(category)

                if (remoteTickets.isNullOrEmpty()) {
                    // deleteTickets takes no category, so an empty server list for one category
                    // clears every stored ticket.
                    local.deleteTickets()
                    return@coroutineScope null
                } else if (localTickets.isNullOrEmpty()) {
                    val responseTickets = remoteTickets.map { it.toLocal() }
                    local.upsertTickets(responseTickets)
                    return@coroutineScope responseTickets
                } else {
                    localTickets.map { lt -> launch {
                        if (remoteTickets.none { it.id == lt.id }) {
                            local.deleteTicket(lt)
                        }
                    } }.joinAll()
                    remoteTickets.map { rt -> launch {
                        val localTicket = localTickets.find { it.id == rt.id }
                        if (localTicket == null) {
                            local.insertTicket(rt.toLocal())
                        } else if (localTicket.id != rt.toLocal().id) {
                            local.insertTicket(rt.toLocal())
                        } else {
                            val parsedNetworkDateTime = DateTimeUtils.parseServerFormat(rt.updatedAt)
                            val parsedLocalDateTime = DateTimeUtils.parseServerFormat(localTicket.updatedAt)
                            if (parsedNetworkDateTime != parsedLocalDateTime) {
                                local.updateTicket(rt.toLocal())
                            }
                        }
                    } }.joinAll()
                    // Re-reads the category so the result reflects all changes made in both
                    // passes.
                    return@coroutineScope local.getTickets(category)
                }
            } else {
                return@coroutineScope local.getTickets(category)
            }
        }
    }

    /**
     * Only clears the local store; the server is not contacted.
     */
    suspend fun deleteTickets()
    {
        local.deleteTickets()
    }

    suspend fun deleteTopics()
    {
        local.deleteTopics()
    }
}
