/*
 * Maps a remote Answer to a local AnswerItem, folding the two nullable answered flags into one
 * AnswerStatus.
 */
@file:JvmName("AnswerKt")

package com.selnebex.cpv.data.entity.tickets.remote

import com.selnebex.cpv.data.entity.tickets.local.AnswerItem
import com.selnebex.cpv.data.entity.tickets.local.AnswerStatus

fun Answer.toItem(): AnswerItem {
    val status = when {
        isAnswered == true && isAnsweredCorrect == true -> AnswerStatus.ANSWERED_CORRECT
        isAnswered == true && isAnsweredCorrect == false -> AnswerStatus.ANSWERED_WRONG
        // Any other mix, such as isAnswered=true with isAnsweredCorrect=null, or isAnswered=null,
        // also gives NOT_ANSWERED.
        isAnswered == false -> AnswerStatus.NOT_ANSWERED
        else -> AnswerStatus.NOT_ANSWERED
    }
    return AnswerItem(
        id = id,
        text = text,
        isRight = isRight,
        answerStatus = status
    )
}
