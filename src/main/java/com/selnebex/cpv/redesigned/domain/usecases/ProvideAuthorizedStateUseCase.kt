/*
 * Checks the authorized state once through a suspend call on the stored authentication repository,
 * whereas ProvideAuthorizedStateFlow reads the repository's authorizedState stream instead.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import javax.inject.Inject

class ProvideAuthorizedStateUseCase @Inject constructor(
    private val storedAuthenticationRepository: StoredAuthenticationRepository
) : UseCase<NoParams, Boolean>() {
    override suspend fun executeOnBackground(params: NoParams): Boolean {
        return storedAuthenticationRepository.checkAuthorizedState()
    }
}
