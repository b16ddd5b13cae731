/*
 * Reads the locally stored user profile once from the stored user repository, the same repository
 * type LoginUseCase writes through updateUserData. A null from the repository is passed on as it
 * is.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import javax.inject.Inject

class ProvideStoredUserData @Inject constructor(
    private val storedUserRepository: StoredUserRepository
) : UseCase<NoParams, StoredUserData?>() {
    override suspend fun executeOnBackground(params: NoParams): StoredUserData? {
        return storedUserRepository.getUserData()
    }
}
