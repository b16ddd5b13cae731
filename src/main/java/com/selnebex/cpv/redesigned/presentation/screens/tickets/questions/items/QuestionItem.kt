/*
 * Holds one question's text, image, answer options and the ids used for grading.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions.items

import android.graphics.Bitmap

data class QuestionItem(
    val id: Long,
    val index: Int,
    val question: String,
    val correctAnswerId: String?,
    val selectedAnswerId: String?,
    val image: Bitmap?,
    val imageLink: String?,
    val answerItems: List<AnswerItem>,
    val isAnswered: Boolean = false,
) {
    /**
     * Returns null while nothing is selected. Otherwise it is true only on an exact id match, so a
     * null correctAnswerId grades every selection as false.
     */
    fun isCorrect(): Boolean? {
        return if (selectedAnswerId != null) {
            correctAnswerId == selectedAnswerId
        } else {
            null
        }
    }
}
