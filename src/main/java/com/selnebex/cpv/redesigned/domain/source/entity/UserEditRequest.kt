/*
 * Carries optional profile edits in the domain layer and turns them into the data-layer DTO,
 * copying every field one to one by name.
 */
package com.selnebex.cpv.redesigned.domain.source.entity

import com.selnebex.cpv.redesigned.data.entity.UserEditRequestDTO

import kotlinx.datetime.Instant

/**
 * Every field defaults to null, so a caller names only the fields it means to set.
 */
data class UserEditRequest(
    val firstName: String? = null,
    val secondName: String? = null,
    val middleName: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val birthDate: Instant? = null,
    val gender: String? = null,
    val categoryId: Long? = null
) {
    /**
     * Nothing is checked or converted here: nulls pass straight through, and gender stays a raw
     * string rather than a UserGender.
     */
    fun toApiRequest(): UserEditRequestDTO {
        return UserEditRequestDTO(
            firstName = firstName,
            secondName = secondName,
            middleName = middleName,
            phone = phone,
            email = email,
            birthDate = birthDate,
            gender = gender,
            categoryId = categoryId
        )
    }
}
