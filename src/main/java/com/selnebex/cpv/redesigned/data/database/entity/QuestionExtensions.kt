/*
 * Builds the screen model of a stored question. The moshi instance passed in must be able to adapt
 * Answer, and each parsed answer is then mapped with toItem.
 */
package com.selnebex.cpv.redesigned.data.database.entity

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import com.selnebex.cpv.data.entity.tickets.local.QuestionItem
import com.selnebex.cpv.data.entity.tickets.local.QuestionStatus
import com.selnebex.cpv.data.entity.tickets.remote.Answer
import com.selnebex.cpv.data.entity.tickets.remote.toItem
import com.squareup.moshi.Types

/**
 * The stored answers are decoded from their JSON list and the image from Base64; a viewed
 * question counts as answered, correctly when correctAnswer is set.
 */
fun Question.toItem(moshi: com.squareup.moshi.Moshi): QuestionItem {
    // Moshi needs the full List<Answer> type at runtime, because the generic argument is erased.
    val type = Types.newParameterizedType(List::class.java, Answer::class.java)
    // A null column gives null answers rather than an empty list, and malformed JSON makes
    // fromJson throw.
    val answerItems = answers?.let { moshi.adapter<List<Answer>>(type).fromJson(it) }
        ?.map { it.toItem() }
    val bitmap = image?.let {
        // substringAfter keeps the part after the first comma and leaves a string without a comma
        // whole. A decode failure yields a null image instead of an exception.
        runCatching { Base64.decode(it.substringAfter(","), Base64.DEFAULT) }.getOrNull()
    }?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() }
    return QuestionItem(
        id = id,
        answers = answerItems,
        hint = hint,
        image = bitmap,
        name = name,
        createdAt = createdAt,
        updatedAt = updatedAt,
        questionStatus = when {
            !wasViewed -> QuestionStatus.NOT_ANSWERED
            correctAnswer -> QuestionStatus.ANSWERED_CORRECT
            else -> QuestionStatus.ANSWERED_WRONG
        }
    )
}
