/*
 * Registers an account by passing login, password, phone and an optional category id to the
 * authentication repository, and returns that call's Boolean result.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository
import javax.inject.Inject

class RegisterUseCase @Inject constructor(private val authenticationRepository: AuthenticationRepository) : UseCase<RegisterUseCase.RegisterData, Boolean>() {
    override suspend fun executeOnBackground(params: RegisterData): Boolean {
        return authenticationRepository.register(params.login, params.password, params.phone, params.categoryId)
    }

    /**
     * categoryId may be null and is forwarded as is; no field is checked before the repository
     * call.
     */
    data class RegisterData(val login : String, val password : String, val phone : String, val categoryId: Long?)
}
