/*
 * Holds one user's profile as an immutable value with no logic of its own. Role and gender arrive
 * already parsed into enums, while trainer id, trainer, email, birth date, category, education
 * category and avatar may be null.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory

import kotlinx.datetime.Instant

data class UserData(
    val id: Long,
    val trainerId: Long?,
    val login: String,
    val email: String?,
    val fullName: String,
    val firstName: String,
    val surname: String,
    val patronymic: String,
    val userGender: UserGender,
    val birthDate: Instant?,
    val role: UserRole,
    val status: String,
    val phone: String,
    val category: DrivingCategory?,
    val avatarId: Long?,
    val drivingLimit: Double,
    val drivingLimitWeek: Int,
    val drivingCount: Double,
    val createdAt: Instant,
    val updatedAt: Instant,
    val trainer: PersonBriefInfo?,
    val educationCategory: ShortCategory?
)
