/*
 * Returns the repository's fetchLastNews result, while ProvideAllNewsUseCase calls fetchAllNews on
 * the same repository type. A null result passes through unchanged.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.News
import com.selnebex.cpv.redesigned.domain.source.remote.NewsRepository
import javax.inject.Inject

class ProvideLastNewsUseCase @Inject constructor(
    private val newsRepository: NewsRepository
) : UseCase<NoParams, List<News>?>() {
    override suspend fun executeOnBackground(params: NoParams): List<News>? = newsRepository.fetchLastNews()
}
