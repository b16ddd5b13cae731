/*
 * Answer state of a question, which sets the stored viewed and correct flags.
 */
package com.selnebex.cpv.data.entity.tickets.local

enum class QuestionStatus {
    NOT_ANSWERED, ANSWERED_WRONG, ANSWERED_CORRECT
}
