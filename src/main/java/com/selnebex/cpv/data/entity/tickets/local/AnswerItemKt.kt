/*
 * Extension mappers turn an AnswerItem into a remote Answer or an AnswerResult, copying the shared
 * fields directly.
 */
@file:JvmName("AnswerItemKt")

package com.selnebex.cpv.data.entity.tickets.local

import com.selnebex.cpv.data.entity.tickets.remote.Answer

/**
 * The three-value answerStatus becomes two flags: any status but NOT_ANSWERED counts as answered,
 * and only ANSWERED_CORRECT counts as correct.
 */
fun AnswerItem.toAnswer() = Answer(
    id = id,
    text = text,
    isRight = isRight,
    isAnswered = answerStatus != AnswerStatus.NOT_ANSWERED,
    isAnsweredCorrect = answerStatus != AnswerStatus.NOT_ANSWERED && answerStatus != AnswerStatus.ANSWERED_WRONG
)

fun AnswerItem.toResult() = AnswerResult(
    id = id,
    isRight = isRight,
    isSelected = isSelected
)
