/*
 * Returns freshly fetched data for the user held in storage. The stored record only supplies the
 * id for the remote fetch.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.UserData
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import javax.inject.Inject

class ProvideUserDataUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val userRepository: UserRepository
) : UseCase<NoParams, UserData?>() {

    override suspend fun executeOnBackground(params: NoParams): UserData? {
        // Without a stored user there is no id, so this returns null without calling the user
        // repository.
        val userData = storedUserRepository.getUserData() ?: return null
        return userRepository.fetchUserData(userData.id)
    }

}
