/*
 * Room row for one exam result: an id, a time value and the answers, each a serializable pair of
 * question id and answer id.
 */
package com.selnebex.cpv.redesigned.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
data class ExamsResults(
    @PrimaryKey val id: Long,
    val answers: List<AnswerResult>,
    val time: Long
) {
    @Serializable
    data class AnswerResult(
        val questionId: Long,
        val answerId: String
    )
}
