/*
 * Three answer states; the mappers in AnswerItemKt test NOT_ANSWERED and ANSWERED_WRONG.
 */
package com.selnebex.cpv.data.entity.tickets.local

enum class AnswerStatus {
    NOT_ANSWERED,
    ANSWERED_CORRECT,
    ANSWERED_WRONG
}
