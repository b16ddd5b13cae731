/*
 * Clears the stored authentication data first and then deletes this app instance's Firebase Cloud
 * Messaging registration token.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import javax.inject.Inject

class ClearAuthDataUseCase @Inject constructor(
    private val storedAuthenticationRepository: StoredAuthenticationRepository
) : UseCase<NoParams, Unit>() {

    override suspend fun executeOnBackground(params: NoParams) {
        storedAuthenticationRepository.clearAuthData()
        // deleteToken returns a Task that is not awaited here, so this method can return before
        // the deletion finishes. If clearAuthData throws, this line is not reached.
        Firebase.messaging.deleteToken()
    }
}
