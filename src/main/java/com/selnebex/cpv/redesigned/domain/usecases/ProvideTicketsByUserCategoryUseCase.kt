/*
 * Builds the current user's ticket list. It reads the stored user, fetches fresh user data by its
 * id, picks a category id and asks the tickets repository for that category's tickets. The result
 * is null when there is no stored user, no fetched data or no category id.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.Tickets
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.TicketsRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import javax.inject.Inject

class ProvideTicketsByUserCategoryUseCase @Inject constructor(
    private val ticketsRepository: TicketsRepository,
    private val storedUserRepository: StoredUserRepository,
    private val userRepository: UserRepository
) : UseCase<NoParams, List<Tickets>?>() {

    override suspend fun executeOnBackground(params: NoParams): List<Tickets>? =
        storedUserRepository.getUserData()?.let {
            val userData = userRepository.fetchUserData(it.id)
            val educationCategoryId = userData?.educationCategory?.categoryId
            // The education category id wins over the general category id. If both are absent, the
            // method returns null before any tickets fetch.
            val categoryId = educationCategoryId ?: userData?.category?.id ?: return null
            ticketsRepository.fetchTicketsByUserCategory(categoryId)
        }

}
