/*
 * Signs a user in through the authentication repository, sending the login, the password and the
 * device's Firebase Cloud Messaging token. On success it saves the returned session token, then a
 * local user profile, and returns the user mapped from the response. A null response returns null
 * and writes nothing to stored state. The messaging token is fetched first because both the login
 * request and the stored profile need it.
 */
package com.selnebex.cpv.redesigned.domain.usecases

import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.selnebex.cpv.redesigned.data.entity.UserResponse
import com.selnebex.cpv.redesigned.domain.base.UseCase
import com.selnebex.cpv.redesigned.domain.source.entity.StoredUserData
import com.selnebex.cpv.redesigned.domain.source.entity.User
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import com.selnebex.cpv.redesigned.domain.source.remote.StoredUserRepository
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val authenticationRepository: AuthenticationRepository,
    private val storedAuthenticationRepository: StoredAuthenticationRepository,
    private val storedUserRepository: StoredUserRepository
) : UseCase<LoginUseCase.CredentialsParams, User?>() {
    override suspend fun executeOnBackground(params: CredentialsParams): User? {
        // await suspends until the token task finishes; if the task fails, its exception
        // propagates and no login request is sent.
        val fcmToken = Firebase.messaging.token.await()

        val userResponse: UserResponse? = authenticationRepository.login(
            params.login,
            params.password,
            fcmToken
        )

        if (null != userResponse) {
            storedAuthenticationRepository.updateToken(userResponse.token)

            // A missing patronymic becomes an empty string, a missing category stays null, and the
            // seventh field is always null here.
            val userData = StoredUserData(
                userResponse.id,
                userResponse.firstname,
                userResponse.surname,
                userResponse.patronymic ?: "",
                UserRole.toUserRole(userResponse.role),
                userResponse.category?.toLocalEntity(),
                null,
                fcmToken
            )

            storedUserRepository.updateUserData(userData)
        } else {
            return null
        }

        // The returned User is mapped from the response itself, not read back from the stored
        // copy.
        return userResponse.toLocalEntity()
    }

    data class CredentialsParams(val login: String, val password: String)
}
