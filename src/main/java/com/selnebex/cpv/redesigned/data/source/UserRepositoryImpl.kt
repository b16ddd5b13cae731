/*
 * Implements the domain UserRepository on top of CoreApi for fetching a user by id, editing a user
 * and logging out. API responses become a nullable UserData or a success flag, so a non-2xx reply
 * shows up as null or false. Logout also sends this device's push token.
 */
package com.selnebex.cpv.redesigned.data.source

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.selnebex.cpv.redesigned.data.entity.LogoutRequest
import com.selnebex.cpv.redesigned.data.retrofit.CoreApi
import com.selnebex.cpv.redesigned.data.retrofit.authentication.AuthenticationUtils
import com.selnebex.cpv.redesigned.domain.source.entity.UserData
import com.selnebex.cpv.redesigned.domain.source.entity.UserEditRequest
import com.selnebex.cpv.redesigned.domain.source.remote.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

@Singleton
class UserRepositoryImpl @Inject constructor(
    private val api: CoreApi,
) : UserRepository {
    /**
     * Gives null when the response is not 2xx or the body is empty.
     */
    override suspend fun fetchUserData(id: Long): UserData? =
        api.fetchUser(id).body()?.toLocalUserData()

    override suspend fun updateUserData(id: Long, userEditRequest: UserEditRequest): Boolean =
        api.updateUser(id, userEditRequest.toApiRequest()).isSuccessful

    override suspend fun logout(refreshToken: String?) {
        // When refreshToken is null, the header argument is null too.
        val authHeader = refreshToken?.let { AuthenticationUtils.formatRefreshTokenToHeader(it) }
        // Suspends until Firebase Messaging returns this device's registration token. If that task
        // fails, await throws and the logout request is never sent.
        val token = Firebase.messaging.token.await()
        api.logout(authHeader, LogoutRequest(token))
    }
}
