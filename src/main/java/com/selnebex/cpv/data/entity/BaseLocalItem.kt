/*
 * A base item with an id and title that turns itself into a BaseListItem, building its images
 * through ImageFileWrapper.fromFileNames from file ids and a name-to-File lookup.
 */
package com.selnebex.cpv.data.entity

import com.selnebex.cpv.presentation.screen.BaseListItem
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import java.io.File

open class BaseLocalItem(
    open val id: Long,
    open val title: String
) {

    /**
     * id and title are open, so a subclass's overriding values are the ones passed into
     * BaseListItem.
     */
    suspend fun toBaseListItem(
        filesIds: List<Long> = emptyList(),
        fileByName: (String) -> File?
    ) = BaseListItem(
        id, title,
        ImageFileWrapper.fromFileNames(
            filesIds, fileByName
        )
    )
}
