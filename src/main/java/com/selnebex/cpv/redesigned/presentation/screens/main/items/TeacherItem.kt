/*
 * Holds one teacher's id, three name parts, and an optional seniority and image URL, serializable
 * with kotlinx.serialization.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main.items

import kotlinx.serialization.Serializable

@Serializable
data class TeacherItem(
    val id: Long,
    val firstname: String,
    val surname: String,
    val lastname: String,
    val seniority: Int?,
    val imageUrl: String?,
)
