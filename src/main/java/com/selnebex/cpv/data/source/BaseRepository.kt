/*
 * Syncs typed items from a remote source into local storage and exposes local reads to callers.
 * Local queries pass straight through to BaseLocalDataSource. Remote fetches go through
 * BaseRemoteDataSource with paging and ordering built by QueryParamsBuilder. After any remote page
 * arrives, fetchAdditionalData downloads the images it references through FilesRepository, so the
 * images are cached along with the rows.
 */
package com.selnebex.cpv.data.source

import com.selnebex.cpv.data.entity.BaseLocalItem
import com.selnebex.cpv.data.entity.BaseRemoteItems
import com.selnebex.cpv.data.entity.news.remote.RemoteNews
import com.selnebex.cpv.data.entity.partner.remote.RemotePartners
import com.selnebex.cpv.data.source.common.QueryParamsBuilder
import com.selnebex.cpv.data.source.common.QueryParamsBuilder.OrderBy
import com.selnebex.cpv.data.source.files.FilesRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class BaseRepository(
    private val remote: BaseRemoteDataSource,
    private val local: BaseLocalDataSource,
    private val filesRepository: FilesRepository
) {

    companion object {
        /**
         * With a limit of one, itemsWithOffset sends one request and makes one recursive call for
         * each item it syncs.
         */
        const val DEFAULT_LIMIT: Int = 1
    }

    suspend fun removeAllItems(itemType: BaseItemType) {
        local.removeAllItems(itemType)
    }

    suspend fun storedItemsCount(itemType: BaseItemType): Long = local.storedItemsCount(itemType)

    suspend fun upsertLocalItems(remoteItems: BaseRemoteItems) {
        local.upsertLocalItems(remoteItems)
    }

    suspend fun itemById(
        itemType: BaseItemType,
        id: Long
    ): BaseLocalItem? = local.itemById(itemType, id)

    fun allItems(itemType: BaseItemType): Flow<List<BaseLocalItem>> =
        local.allItems(itemType)

    suspend fun pagedItems(
        itemType: BaseItemType,
        limit: Int,
        offset: Int
    ): List<BaseLocalItem>? = local.pagedItems(itemType, limit, offset)

    suspend fun fetchItemsPage(
        itemType: BaseItemType,
        token: String,
        limit: Int,
        offset: Int
    ): BaseRemoteItems? {
        // The page comes newest first by updatedAt. It is returned to the caller and is not stored
        // locally, though its images are still cached.
        val response = remote.fetchItems(
            itemType, token, filter = QueryParamsBuilder().limit(limit).offset(offset)
                .orderBy(OrderBy("updatedAt", OrderBy.OrderType.desc)).buildQueryParams()
        )

        // The body is returned unchanged after the image downloads finish. A null response or body
        // returns null and downloads nothing.
        return response?.body().also {
            it?.let {
                fetchAdditionalData(token, it)
            }
        }
    }

    suspend fun fetchAndStoreItems(itemType: BaseItemType, token: String) {
        // Sync resumes at an offset equal to the number of rows already stored locally.
        val offset = local.storedItemsCount(itemType).toInt()
        itemsWithOffset(itemType, token, offset)
    }

    // Fetches one page at a time until the stored count reaches the remote total.
    private suspend fun itemsWithOffset(
        itemType: BaseItemType,
        token: String,
        offset: Int
    ) {
        val response = remote.fetchItems(
            itemType,
            token,
            filter = QueryParamsBuilder().limit(DEFAULT_LIMIT).offset(offset)
                .orderBy(OrderBy("updatedAt", OrderBy.OrderType.asc)).buildQueryParams()
        )

        response?.body()?.also { baseRemoteItems ->
            upsertLocalItems(baseRemoteItems)
            fetchAdditionalData(token, baseRemoteItems)
            // The next offset is the stored count read again after the upsert, not the old offset
            // plus the page size.
            val stored = storedItemsCount(itemType)
            // With a count of 3, stored becomes 1, then 2, then 3, and the recursion stops. A null
            // count or a null response stops it at once.
            if (baseRemoteItems.count?.let { stored < it } == true) {
                itemsWithOffset(itemType, token, stored.toInt())
            }
        }
    }

    private suspend fun fetchAdditionalData(
        token: String,
        remoteItems: BaseRemoteItems?
    ) {
        // File downloads happen only for partner and news pages. Any other item type leaves this
        // method without doing anything.
        if (remoteItems is RemotePartners) {
            remoteItems.rows?.takeIf { it.isNotEmpty() }?.let {
                // All images are downloaded at the same time on the IO dispatcher. awaitAll waits
                // for every download and rethrows the first failure.
                withContext(Dispatchers.IO) {
                    it.mapNotNull { partner ->
                        partner.imageId
                    }.map { imageId ->
                        async {
                            filesRepository.fetchAndCacheFile(token, imageId)
                        }
                    }.awaitAll()
                }
            }
        }
        if (remoteItems is RemoteNews) {
            remoteItems.rows?.takeIf { it.isNotEmpty() }?.let {
                withContext(Dispatchers.IO) {
                    // A news row may reference several images. A null image list counts as empty.
                    it.map { remoteNews ->
                        remoteNews.images ?: emptyList()
                    }
                        .flatten().map { imageId ->
                            async {
                                filesRepository.fetchAndCacheFile(token, imageId)
                            }
                        }.awaitAll()
                }
            }
        }
    }

}
