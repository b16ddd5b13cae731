package com.selnebex.cpv.presentation.screen

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.selnebex.cpv.data.source.BaseItemType
import com.selnebex.cpv.data.source.BaseRepository
import com.selnebex.cpv.data.source.account.RealUserRepository
import com.selnebex.cpv.redesigned.data.database.WheelDatabase
import java.io.IOException

/**
 * Fills the local table of one item type from the server, a page at a time: a refresh replaces the
 * stored rows with the first page, an append asks for the rows after those already stored.
 */
@OptIn(ExperimentalPagingApi::class)
abstract class BaseListMediator<T : Any>(
    private val itemType: BaseItemType,
    private val db: WheelDatabase,
    private val baseRepository: BaseRepository,
    private val userRepository: RealUserRepository
) : RemoteMediator<Int, T>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, T>): MediatorResult {
        val offset = when (loadType) {
            LoadType.REFRESH -> 0
            // Rows are only added at the end, so nothing is ever loaded before the first page.
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // The offset is the stored row count: with 40 rows stored, the next page starts at row
            // 40.
            LoadType.APPEND -> baseRepository.storedItemsCount(itemType).toInt()
        }
        return try {
            // Without a token the load fails, and the rows already stored are kept.
            val token = userRepository.getToken()
                ?: return MediatorResult.Error(IOException("Not logged in"))
            val items = baseRepository.fetchItemsPage(itemType, token, state.config.pageSize, offset)
                ?: return MediatorResult.Error(IOException("No response"))
            // The delete and insert run in one transaction, so the list never shows an empty table
            // between them.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) baseRepository.removeAllItems(itemType)
                baseRepository.upsertLocalItems(items)
            }
            // A missing count ends paging after this page.
            val count = items.count ?: return MediatorResult.Success(endOfPaginationReached = true)
            // Paging is done once the table holds at least the server's total: count 45 is reached
            // after storing row 45.
            MediatorResult.Success(
                endOfPaginationReached = baseRepository.storedItemsCount(itemType) >= count
            )
        } catch (e: Exception) {
            // Any exception, a parse failure included, becomes a load error the list can retry.
            MediatorResult.Error(e)
        }
    }
}
