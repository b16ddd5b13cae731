/*
 * Declares suspending reads of all news and of the last news, each of which may be null.
 */
package com.selnebex.cpv.redesigned.domain.source.remote

import com.selnebex.cpv.redesigned.domain.source.entity.News

interface NewsRepository {

    suspend fun fetchAllNews(): List<News>?

    suspend fun fetchLastNews(): List<News>?
}
