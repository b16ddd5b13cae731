package com.selnebex.cpv.redesigned.presentation.screens.main.items

/**
 * The user as the main screen greets them: the name already built from its parts.
 */
data class UserItem(
    val name: String,
)
