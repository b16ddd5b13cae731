/*
 * Refreshes the stored user from the remote source: the stored record supplies the id, and the
 * fetched data is copied into a new StoredUserData, which is saved and returned. If no user is
 * stored or the fetch gives null, null is returned and nothing is saved.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.entity.User
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository

import javax.inject.Inject

class UpdateUserDataUseCase @Inject constructor(
    private val storedUserRepository: StoredUserRepository,
    private val userRepository: UserRepository
) : UseCase<NoParams, StoredUserData?>() {

    override suspend fun executeOnBackground(params: NoParams): StoredUserData? {
        val storedUser = storedUserRepository.getUserData() ?: return null
        val userData = userRepository.fetchUserData(storedUser.id) ?: return null
        // A missing category stays null; otherwise it is rebuilt as User.Category from its id and
        // name.
        val userCategory = userData.category?.run {
            User.Category(id, name)
        }
        // The firebase token comes from the stored record, not the fetched data, so a refresh
        // keeps it.
        val newStoredUserData = StoredUserData(
            id = userData.id,
            firstName = userData.firstName,
            secondName = userData.surname,
            middleName = userData.patronymic,
            role = userData.role,
            category = userCategory,
            educationCategory = userData.educationCategory,
            firebaseToken = storedUser.firebaseToken
        )
        storedUserRepository.updateUserData(newStoredUserData)
        return newStoredUserData
    }
}
