/*
 * Streams the stored user profile from the repository's userData flow, the same repository type
 * LoginUseCase writes to through updateUserData. Emitted values may be null and are forwarded
 * without mapping or filtering.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.FlowUseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ProvideStoredUserDataFlow @Inject constructor(
    private val storedUserRepository: StoredUserRepository
) : FlowUseCase<NoParams, StoredUserData?>() {
    override fun executeOnBackground(params: NoParams): Flow<StoredUserData?> = storedUserRepository.userData
}
