/*
 * Routes reads, writes and deletes for news, pages and partners to the matching DAO of the
 * WheelDatabase. Most methods pick the DAO by a BaseItemType. The upsert path picks it by the
 * runtime class of a remote batch. Because several methods use when as an expression, a new
 * BaseItemType constant needs a branch in each of them to compile. Reads are one-shot suspend
 * calls, except allItems, which returns a Flow.
 */
package com.selnebex.cpv.data.source

import com.selnebex.cpv.data.entity.BaseLocalItem
import com.selnebex.cpv.data.entity.BaseRemoteItems
import com.selnebex.cpv.data.entity.news.remote.RemoteNews
import com.selnebex.cpv.data.entity.news.remote.toLocal
import com.selnebex.cpv.data.entity.page.remote.RemotePages
import com.selnebex.cpv.data.entity.page.remote.toLocal
import com.selnebex.cpv.data.entity.partner.remote.RemotePartners
import com.selnebex.cpv.data.entity.partner.remote.toLocal
import com.selnebex.cpv.data.source.BaseItemType.NEWS
import com.selnebex.cpv.data.source.BaseItemType.PAGES
import com.selnebex.cpv.data.source.BaseItemType.PARTNERS
import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import kotlinx.coroutines.flow.Flow

class BaseLocalDataSource(private val db: WheelDatabase) {

    suspend fun itemById(itemType: BaseItemType, id: Long): BaseLocalItem? {
        return when (itemType) {
            NEWS -> db.newsDao().getNews(id)
            PAGES -> db.pageDao().getPage(id)
            PARTNERS -> db.partnerDao().getPartner(id)
        }
    }

    /**
     * Passes limit and offset to the DAO unchanged, so callers compute the offset themselves; for
     * example, page 3 with a page size of 20 needs offset 40.
     */
    suspend fun pagedItems(itemType: BaseItemType, limit: Int, offset: Int): List<BaseLocalItem>? =
        when (itemType) {
            NEWS -> db.newsDao().pagedNews(limit, offset)
            PAGES -> db.pageDao().pagedPages(limit, offset)
            PARTNERS -> db.partnerDao().pagedPartners(limit, offset)
        }

    /**
     * Not a suspend function: it only builds the Flow, and the query results arrive when a caller
     * collects it.
     */
    fun allItems(itemType: BaseItemType): Flow<List<BaseLocalItem>> =
        when (itemType) {
            NEWS -> db.newsDao().allNews()
            PAGES -> db.pageDao().allPages()
            PARTNERS -> db.partnerDao().allPartners()
        }

    suspend fun storedItemsCount(itemType: BaseItemType): Long =
        when (itemType) {
            NEWS -> db.newsDao().getCount()
            PAGES -> db.pageDao().getCount()
            PARTNERS -> db.partnerDao().getCount()
        }



    /**
     * Picks the DAO by the concrete subclass of the batch and converts each row with that type's
     * toLocal before the upsert. A batch with null rows, or of any other subclass, writes nothing.
     */
    suspend fun upsertLocalItems(remoteItems: BaseRemoteItems) {
        when (remoteItems) {
            is RemoteNews -> remoteItems.rows?.map { it.toLocal() }?.let {
                db.newsDao().upsertNews(it)
            }
            is RemotePartners -> remoteItems.rows?.map { it.toLocal() }?.let {
                db.partnerDao().upsertPartners(it)
            }
            is RemotePages -> remoteItems.rows?.map { it.toLocal() }?.let {
                db.pageDao().upsertPages(it)
            }
            else -> {}
        }
    }

    /**
     * Clears only the DAO for the given type and leaves the other two types untouched.
     */
    suspend fun removeAllItems(itemType: BaseItemType) {
        when (itemType) {
            NEWS -> db.newsDao().deleteNews()
            PAGES -> db.pageDao().deletePages()
            PARTNERS -> db.partnerDao().deletePartners()
        }
    }


}
