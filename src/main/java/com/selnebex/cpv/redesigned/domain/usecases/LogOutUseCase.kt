/*
 * Logs the user out by first cancelling background work, then sending the stored refresh token to
 * the user repository's logout call.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import androidx.work.WorkManager
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import javax.inject.Inject

class LogOutUseCase @Inject constructor(
    private val workManager: WorkManager,
    private val storedAuthenticationRepository: StoredAuthenticationRepository,
    private val userRepository: UserRepository
) : UseCase<NoParams, Unit>() {

    override suspend fun executeOnBackground(params: NoParams) {
        // cancelAllWork cancels every unfinished job in this WorkManager, not just ones tied to
        // the user.
        workManager.cancelAllWork()
        // The token is passed as read; this use case does not remove it from storage.
        val refreshToken =  storedAuthenticationRepository.getRefreshToken()
        userRepository.logout(refreshToken)
    }
}
