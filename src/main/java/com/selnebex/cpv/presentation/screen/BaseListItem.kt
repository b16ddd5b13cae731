package com.selnebex.cpv.presentation.screen

/**
 * One row of the news, pages and partners lists, with the images already decoded.
 */
data class BaseListItem(
    val id: Long,
    val title: String,
    val imageFileWrappers: List<ImageFileWrapper>
)
