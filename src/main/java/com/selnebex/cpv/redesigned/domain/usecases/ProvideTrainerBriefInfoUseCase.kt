/*
 * Uses the stored user's id to fetch that user's current data and returns its trainer. The result
 * is null when there is no stored user, the fetch returns null or the trainer is null.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.PersonBriefInfo
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import javax.inject.Inject

class ProvideTrainerBriefInfoUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val userRepository: UserRepository
) : UseCase<NoParams, PersonBriefInfo?>() {

    override suspend fun executeOnBackground(params: NoParams): PersonBriefInfo? =
        storedUserRepository.getUserData()?.let {
            // The stored record only supplies the id; the trainer comes from the fetched data.
            userRepository.fetchUserData(it.id)?.trainer
        }

}
