/*
 * Exchanges the stored refresh token for a new one through the authentication repository, then
 * saves the returned token before handing back the whole response.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.data.entity.UserResponse
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import javax.inject.Inject

class RefreshTokenUseCase @Inject constructor(private val authenticationRepository : AuthenticationRepository,
                                               private val storedAuthenticationRepository: StoredAuthenticationRepository) : UseCase<NoParams, UserResponse?>(){

    override suspend fun executeOnBackground(params: NoParams): UserResponse? {
        // With no stored refresh token, this returns null and makes no remote call.
        val refreshToken = storedAuthenticationRepository.getRefreshToken() ?: return null
        // A null response also yields null and leaves what is stored untouched.
        val  response = authenticationRepository.refreshToken(refreshToken) ?: return null
        // Only response.token is written back; the refresh token is not updated by this step.
        storedAuthenticationRepository.updateToken(response.token)
        return response
    }
}
