package com.selnebex.cpv.redesigned.data.entity

import com.selnebex.cpv.redesigned.data.entity.driving.DrivingCategoryResponse
import com.selnebex.cpv.redesigned.domain.source.entity.UserData
import com.selnebex.cpv.redesigned.domain.source.entity.UserGender
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * A user as the server sends it; name is the full name. Only id and name are required, since user
 * lists may carry less than a single user.
 */
@Serializable
data class UserDataDTO(
    val id: Long,
    val name: String,
    val trainerId: Long? = null,
    val login: String = "",
    val email: String? = null,
    val firstname: String? = null,
    val surname: String? = null,
    val patronymic: String? = null,
    val gender: String? = null,
    @Serializable(with = InstantIso8601Serializer::class)
    val birthdate: Instant? = null,
    val role: String? = null,
    val status: String = "",
    val phone: String? = null,
    val category: DrivingCategoryResponse.DrivingCategoryDTO? = null,
    val avatarId: Long? = null,
    val drivingLimit: Double = 0.0,
    val drivingLimitWeek: Int = 0,
    val drivingCount: Double = 0.0,
    @Serializable(with = InstantIso8601Serializer::class)
    val createdAt: Instant = Instant.DISTANT_PAST,
    @Serializable(with = InstantIso8601Serializer::class)
    val updatedAt: Instant = Instant.DISTANT_PAST,
    val trainer: PersonBriefInfoDTO? = null,
    val educationCategory: ShortCategoryDTO? = null,
) {
    /**
     * Missing name parts and phone become empty strings.
     */
    fun toLocalUserData() = UserData(
        id = id,
        trainerId = trainerId,
        login = login,
        email = email,
        fullName = name,
        firstName = firstname ?: "",
        surname = surname ?: "",
        patronymic = patronymic ?: "",
        userGender = UserGender.toUserSex(gender),
        birthDate = birthdate,
        role = UserRole.toUserRole(role),
        status = status,
        phone = phone ?: "",
        category = category?.toLocalDrivingCategory(),
        avatarId = avatarId,
        drivingLimit = drivingLimit,
        drivingLimitWeek = drivingLimitWeek,
        drivingCount = drivingCount,
        createdAt = createdAt,
        updatedAt = updatedAt,
        trainer = trainer?.toLocalBriefInfo(),
        educationCategory = educationCategory?.toLocalShortCategory()
    )
}
