/*
 * Turns cached tickets and topics into list rows by collapsing their three progress flags into a
 * single status.
 */
package com.selnebex.cpv.redesigned.data.database.entity

import com.selnebex.cpv.data.entity.tickets.local.ListItem
import com.selnebex.cpv.data.entity.tickets.local.ListItemStatus

fun Ticket.toListItem() = ListItem(id, name, listItemStatus(isStarted, isCompleted, isCompletedCorrect))

fun Topic.toListItem() = ListItem(id, name, listItemStatus(isStarted, isCompleted, isCompletedCorrect))

/**
 * The order of the branches sets priority: correct completion wins, then any completion, then
 * started. For example, isStarted and isCompleted both true with isCompletedCorrect false give
 * CompletedWrong.
 */
private fun listItemStatus(isStarted: Boolean, isCompleted: Boolean, isCompletedCorrect: Boolean) =
    when {
        isCompletedCorrect -> ListItemStatus.CompletedCorrect
        isCompleted -> ListItemStatus.CompletedWrong
        isStarted -> ListItemStatus.Started
        else -> ListItemStatus.NotStarted
    }
