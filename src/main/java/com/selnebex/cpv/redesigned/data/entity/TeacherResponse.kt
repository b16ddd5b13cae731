/*
 * Parses a page of teachers and maps each row to a domain Teacher in field order. The count field
 * is dropped.
 */
package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.domain.source.entity.Teacher
import kotlinx.serialization.Serializable

@Serializable
data class TeacherResponse(
    val rows: List<TeacherDTO>,
    val count: Int,
) {
    /**
     * The three name fields are required, while seniority and avatarId may be missing and stay
     * null.
     */
    @Serializable
    data class TeacherDTO(
        val id: Long,
        val firstname: String,
        val sirname: String,
        val lastname: String,
        val seniority: String? = null,
        val avatarId: Long? = null,
    ) {
        fun toLocalEntity() = Teacher(id, firstname, sirname, lastname, seniority, avatarId)
    }

    fun toLocalTeachers(): List<Teacher> = rows.map { it.toLocalEntity() }
}
