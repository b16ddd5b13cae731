/*
 * Models a serialized exam (its questions, each question's answer options, and the recorded
 * answers) and turns it into the local Exams entity. ExamsDTO.toLocalEntity converts the status
 * string through ExamStatus.convertToExamStatus and hands each question and answer to its nested
 * toLocalEntity. Missing answer lists become empty lists.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.ExamStatus
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import kotlinx.serialization.Serializable

@Serializable
data class ExamsDTO(
  var id: Long,
  var userId: Long,
  var type: String,
  val status: String?,
  var questions: List<QuestionDTO>,
  val answers: List<AnswerDTO>?,
) {

  @Serializable
  data class AnswerDTO(
    val answerId: String,
    val questionId: Long,
    val isRight: Boolean,
  ) {
    fun toLocalEntity(): Exams.Answer = Exams.Answer(
      answerId = answerId,
      questionId = questionId,
      isRight = isRight,
    )
  }

  @Serializable
  data class QuestionDTO(
    var id: Long,
    var categoryId: Long,
    var name: String? = null,
    var text: String? = null,
    var image: String? = null,
    var imageId: Long? = null,
    var answers: List<AnswerDTO>? = null,
  ) {

    @Serializable
    data class AnswerDTO(
      val id: String,
      val text: String? = null,
      val isRight: Boolean? = null,
    ) {
      /**
       * A missing text becomes "" and a missing isRight becomes false, so an option sent with only
       * an id maps to an empty, wrong answer.
       */
      fun toLocalEntity(): Exams.Question.Answer = Exams.Question.Answer(
        id = id,
        text = text ?: "",
        isRight = isRight ?: false,
      )
    }

    fun toLocalEntity(): Exams.Question = Exams.Question(
      id = id,
      categoryId = categoryId,
      name = name,
      text = text,
      image = image,
      imageId = imageId,
      answers = answers?.map { it.toLocalEntity() } ?: listOf(),
    )

  }

  fun toLocalEntity(): Exams {
    val status: ExamStatus = ExamStatus.convertToExamStatus(this.status)
    val questions: List<Exams.Question> = this.questions.map { it.toLocalEntity() }
    // A null answers list yields an empty list rather than null, while questions is non-null and
    // is mapped directly.
    val answers: List<Exams.Answer> = this.answers?.map { it.toLocalEntity() } ?: listOf()
    return Exams(
      id = id,
      userId = userId,
      type = type,
      status = status,
      questions = questions,
      answers = answers,
    )
  }

}
