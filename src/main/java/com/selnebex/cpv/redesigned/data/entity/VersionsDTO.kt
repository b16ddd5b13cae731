package com.selnebex.cpv.redesigned.data.entity

import kotlinx.serialization.Serializable

/**
 * minAndroid is the lowest app version the server still accepts.
 */
@Serializable
data class VersionsDTO(
    val minAndroid: Int? = null,
)
