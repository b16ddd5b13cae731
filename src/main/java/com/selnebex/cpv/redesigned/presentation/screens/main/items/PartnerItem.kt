/*
 * Describes a partner: numeric id, image URL, link and title.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main.items

data class PartnerItem(
    val id: Long,
    val imageUrl: String,
    val url: String,
    val title: String,
)
