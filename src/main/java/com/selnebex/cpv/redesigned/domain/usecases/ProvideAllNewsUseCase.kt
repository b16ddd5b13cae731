/*
 * Exposes the news repository's full news list as a use case with no parameters.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.News
import com.selnebex.cpv.redesigned.domain.source.remote.NewsRepository
import javax.inject.Inject

class ProvideAllNewsUseCase @Inject constructor(
    private val newsRepository: NewsRepository
) : UseCase<NoParams, List<News>?>() {
    /**
     * The repository result is passed through unchanged, so a null list reaches the caller as
     * null.
     */
    override suspend fun executeOnBackground(params: NoParams): List<News>? = newsRepository.fetchAllNews()
}
