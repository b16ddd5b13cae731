/*
 * Holds one document-info entry: a title plus its body as an HTML string.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.documentinfo.items

data class DocumentInfoItem(
    val title: String,
    val html: String,
)
