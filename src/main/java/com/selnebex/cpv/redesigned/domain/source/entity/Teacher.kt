package com.selnebex.cpv.redesigned.domain.source.entity

/**
 * seniority is the server's text, read as a number of years where it parses.
 */
data class Teacher(
    val id: Long,
    val firstname: String,
    val sirname: String,
    val lastname: String,
    val seniority: String?,
    val avatarId: Long?,
)
