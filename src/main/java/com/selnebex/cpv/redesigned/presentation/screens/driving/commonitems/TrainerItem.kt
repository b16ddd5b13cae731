/*
 * Serializable trainer record holding names, an avatar URL and an optional phone number.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems

import kotlinx.serialization.Serializable

@Serializable
data class TrainerItem(
    val fullName: String,
    val avatarUrl: String,
    val firstName: String,
    val secondName: String,
    val phone: String?,
)
