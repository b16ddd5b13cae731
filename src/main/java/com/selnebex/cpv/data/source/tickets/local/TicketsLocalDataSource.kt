/*
 * Each suspend method switches to Dispatchers.IO, calls one method on the ticket or topic DAO of
 * the injected WheelDatabase and returns that call's result, so a caller on the main thread
 * suspends instead of blocking. The class keeps no state of its own, and nothing here orders the
 * calls; every ordering, such as delete before upsert, is left to the callers.
 */
package com.selnebex.cpv.data.source.tickets.local

import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import com.selnebex.cpv.redesigned.data.database.entity.Ticket
import com.selnebex.cpv.redesigned.data.database.entity.Topic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the ticket and topic DAOs so every database call runs on Dispatchers.IO.
 */
class TicketsLocalDataSource(private val database: WheelDatabase) {

    /**
     * The three ticket progress setters pass the id on unchanged, null included, and add no check
     * of their own.
     */
    suspend fun setTicketStarted(id: Long?) = withContext(Dispatchers.IO) {
        database.ticketDao().setTicketStarted(id)
    }

    suspend fun setTicketCompleted(id: Long?) = withContext(Dispatchers.IO) {
        database.ticketDao().setTicketCompleted(id)
    }

    suspend fun setTicketCompletedCorrect(id: Long?) = withContext(Dispatchers.IO) {
        database.ticketDao().setTicketCompletedCorrect(id)
    }

    /**
     * The topic progress setters mirror the ticket ones, with the same unchecked nullable id.
     */
    suspend fun setTopicStarted(id: Long?) = withContext(Dispatchers.IO) {
        database.topicDao().setTopicStarted(id)
    }

    suspend fun setTopicCompleted(id: Long?) = withContext(Dispatchers.IO) {
        database.topicDao().setTopicCompleted(id)
    }

    suspend fun setTopicCompletedCorrect(id: Long?) = withContext(Dispatchers.IO) {
        database.topicDao().setTopicCompletedCorrect(id)
    }

    /**
     * Returns the DAO's list as is; the nullable type lets callers handle a missing result without
     * a cast.
     */
    suspend fun getTopics(): List<Topic>? = withContext(Dispatchers.IO) {
        database.topicDao().getTopics()
    }

    suspend fun deleteTopics() = withContext(Dispatchers.IO) {
        database.topicDao().deleteTopics()
    }

    suspend fun upsertTopics(topics: List<Topic>) = withContext(Dispatchers.IO) {
        database.topicDao().upsertTopics(topics)
    }

    suspend fun deleteTopic(topic: Topic) = withContext(Dispatchers.IO) {
        database.topicDao().deleteTopic(topic)
    }

    suspend fun insertTopic(topic: Topic) = withContext(Dispatchers.IO) {
        database.topicDao().insertTopic(topic)
    }

    suspend fun updateTopic(topic: Topic) = withContext(Dispatchers.IO) {
        database.topicDao().updateTopic(topic)
    }

    /**
     * category goes to the DAO as given, null included, with no default applied here.
     */
    suspend fun getTickets(category: Long?): List<Ticket>? = withContext(Dispatchers.IO) {
        database.ticketDao().getTickets(category)
    }

    suspend fun deleteTickets() = withContext(Dispatchers.IO) {
        database.ticketDao().deleteTickets()
    }

    suspend fun upsertTickets(tickets: List<Ticket>) = withContext(Dispatchers.IO) {
        database.ticketDao().upsertTickets(tickets)
    }

    suspend fun deleteTicket(ticket: Ticket) = withContext(Dispatchers.IO) {
        database.ticketDao().deleteTicket(ticket)
    }

    suspend fun insertTicket(ticket: Ticket) = withContext(Dispatchers.IO) {
        database.ticketDao().insertTicket(ticket)
    }

    suspend fun updateTicket(ticket: Ticket) = withContext(Dispatchers.IO) {
        database.ticketDao().updateTicket(ticket)
    }
}
