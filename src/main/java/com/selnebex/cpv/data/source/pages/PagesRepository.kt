/*
 * Fetches one page from the remote source and caches it locally, delegating all storage to the
 * local data source and returning nothing.
 */
package com.selnebex.cpv.data.source.pages

import com.selnebex.cpv.data.entity.page.local.Page
import com.selnebex.cpv.data.source.pages.local.PagesLocalDataSource
import com.selnebex.cpv.data.source.pages.remote.PagesRemoteDataSource

class PagesRepository(
    private val remote: PagesRemoteDataSource,
    private val local: PagesLocalDataSource
) {
    suspend fun updatePage(page: Page) {
        local.updatePage(page)
    }

    suspend fun fetchAndCachePage(token: String, pageId: Long) {
        val response = remote.fetchFullPage(token, pageId)
        // A null response from a failed request or a null body skips the write, leaving any cached
        // page as it was.
        val newPage = response?.body()
        newPage?.let {
            updatePage(it)
        }
    }
}
