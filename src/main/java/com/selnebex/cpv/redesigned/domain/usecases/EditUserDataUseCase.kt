/*
 * Sends a profile edit to the server for the locally stored user, then merges any changed name
 * fields into the stored copy if the server accepted it. The returned Boolean is the remote result
 * alone.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import androidx.compose.runtime.Stable
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.UserEditRequest
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import javax.inject.Inject

@Stable
class EditUserDataUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val storedUserRepository: StoredUserRepository
) : UseCase<UserEditRequest, Boolean>() {

    @Suppress("LABEL_NAME_CLASH")
    override suspend fun executeOnBackground(params: UserEditRequest):Boolean = with(params) {
        // No stored user or id means nothing is sent and false is returned.
        val id = storedUserRepository.getUserData()?.id
            ?: return@with false

        val updateResult = userRepository.updateUserData(id, userEditRequest = this)
        if (updateResult) updateUserData(this)
        return@with updateResult
    }

    private suspend fun updateUserData(userDataRequest: UserEditRequest) {
        // Skips the local write when the request carries no name field.
        if (userDataRequest.firstName == null &&
            userDataRequest.secondName == null &&
            userDataRequest.middleName == null) return

        return with(userDataRequest) {
            val storedUser = storedUserRepository.getUserData() ?: return@with
            // Null fields keep the stored value, e.g. firstName "Ann" with the other names null
            // changes only firstName.
            val newUserData = storedUser.copy(
                firstName = firstName ?: storedUser.firstName,
                secondName = secondName ?: storedUser.secondName,
                middleName = middleName ?: storedUser.middleName
            )
            storedUserRepository.updateUserData(newUserData)
        }
    }
}
