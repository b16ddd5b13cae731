/*
 * Hands out the stored authentication repository's authorizedState flow, so callers can observe
 * the authorized flag over time instead of reading it once.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.FlowUseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ProvideAuthorizedStateFlow @Inject constructor(
    private val storedAuthenticationRepository: StoredAuthenticationRepository
) : FlowUseCase<NoParams, Boolean>() {
    /**
     * The flow is taken straight from the repository property, with no mapping or filtering.
     */
    override fun executeOnBackground(params: NoParams): Flow<Boolean> = storedAuthenticationRepository.authorizedState
}
