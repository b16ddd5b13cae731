/*
 * Reads news from the remote API, always ordered by creation time with newest first. It maps the
 * response body to domain News objects. Either call returns null when the response has no body, as
 * with an unsuccessful HTTP status.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.data.retrofit.QueryParams
import com.selnebex.cpv.redesigned.domain.source.entity.News
import com.selnebex.cpv.redesigned.domain.source.remote.NewsRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewsRepositoryImpl @Inject constructor(
    private val coreApi: CoreApi
) : NewsRepository {
    /**
     * Limit 3 with descending creation order gives only the three most recent items.
     */
    override suspend fun fetchLastNews(): List<News>? = coreApi.fetchNews(
        orderBy = QueryParams.Fields.CREATED_AT,
        limit = 3,
        orderType = QueryParams.OrderType.Desc
    ).body()?.toLocalNews()

    /**
     * Same order with the default limit, so every item in the response is mapped.
     */
    override suspend fun fetchAllNews(): List<News>? = coreApi.fetchNews(
        orderBy = QueryParams.Fields.CREATED_AT,
        orderType = QueryParams.OrderType.Desc
    ).body()?.toLocalNews()
}
