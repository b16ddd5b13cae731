/*
 * Four progress states: not started, started, completed correctly, completed wrongly.
 */
package com.selnebex.cpv.data.entity.tickets.local

enum class ListItemStatus {
    NotStarted,
    Started,
    CompletedCorrect,
    CompletedWrong
}
