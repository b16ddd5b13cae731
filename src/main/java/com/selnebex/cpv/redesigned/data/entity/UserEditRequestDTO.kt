package com.selnebex.cpv.redesigned.data.entity

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a partial profile edit: defaults are not encoded, so only the fields that were set are
 * sent. The names follow the user resource.
 */
@Serializable
data class UserEditRequestDTO(
    @SerialName("firstname") val firstName: String? = null,
    @SerialName("surname") val secondName: String? = null,
    @SerialName("patronymic") val middleName: String? = null,
    val phone: String? = null,
    val email: String? = null,
    @SerialName("birthdate")
    @Serializable(with = InstantIso8601Serializer::class)
    val birthDate: Instant? = null,
    val gender: String? = null,
    val categoryId: Long? = null,
)
