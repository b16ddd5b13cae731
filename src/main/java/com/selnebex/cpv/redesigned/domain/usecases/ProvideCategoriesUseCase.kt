/*
 * Fetches the list of categories from the tickets repository, with no parameters. A null list from
 * the repository is returned as it is, so callers must handle null apart from an empty list.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Category
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import javax.inject.Inject

class ProvideCategoriesUseCase @Inject constructor(
    private val ticketsRepository: TicketsRepository
) : UseCase<NoParams, List<Category>?>() {
    override suspend fun executeOnBackground(params: NoParams): List<Category>? = ticketsRepository.fetchCategories()
}
