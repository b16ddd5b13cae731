/*
 * Holds one upcoming driving session's date and trainer names; the avatar URL may be null.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main.items

data class NearestDrivingItem(
    val date: String,
    val trainerFullName: String,
    val trainerFirstName: String,
    val trainerSecondName: String,
    val trainerAvatarUrl: String?,
)
