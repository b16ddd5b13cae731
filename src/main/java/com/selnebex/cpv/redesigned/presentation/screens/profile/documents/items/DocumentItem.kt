/*
 * Holds the id and title shown for one document in the profile list.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documents.items

data class DocumentItem(
    val id: Long,
    val title: String,
)
