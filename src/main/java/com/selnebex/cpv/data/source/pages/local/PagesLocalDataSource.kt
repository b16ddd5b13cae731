/*
 * Wraps the page DAO, reading one page by id and saving a single page by upserting a one-element
 * list.
 */
package com.selnebex.cpv.data.source.pages.local

import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.redesigned.data.database.WheelDatabase

class PagesLocalDataSource(private val local: WheelDatabase) {
    suspend fun pageById(pageId: Long) = local.pageDao().getPage(pageId)

    suspend fun updatePage(page: Page) {
        local.pageDao().upsertPages(listOf(page))
    }
}
