/*
 * Sends the authentication calls to the API and turns each HTTP response into a simple result.
 * Registration reports only whether the status was successful. Login and token refresh return the
 * parsed body, which is null when the response carries none, such as on an error status. Nothing
 * here catches exceptions, so network failures reach the caller.
 */
package com.selnebex.cpv.redesigned.data.source

import com.selnebex.cpv.redesigned.data.entity.UserCredentialRequest
import com.selnebex.cpv.redesigned.data.entity.UserRegistrationRequest
import com.selnebex.cpv.redesigned.data.entity.UserResponse
import com.selnebex.cpv.redesigned.data.retrofit.AuthenticationApi
import com.selnebex.cpv.redesigned.data.retrofit.authentication.AuthenticationUtils
import com.selnebex.cpv.redesigned.domain.source.remote.AuthenticationRepository
import javax.inject.Inject

class AuthenticationRepositoryImpl @Inject constructor(
    private val authenticationApi: AuthenticationApi
) : AuthenticationRepository {

    override suspend fun register(
        login: String,
        password: String,
        phone: String,
        categoryId: Long?
    ): Boolean {
        // The login value is sent in the email field, and categoryId may be null.
        val registrationRequest =
            UserRegistrationRequest(
                email = login,
                password = password,
                phone = phone,
                categoryId = categoryId
            )
        val response = authenticationApi.register(registrationRequest)
        // Only the HTTP status counts; any response body is ignored.
        return response.isSuccessful
    }

    override suspend fun login(
        login: String,
        password: String,
        firebaseToken: String?
    ): UserResponse? {
        val userCredentialRequest =
            UserCredentialRequest(
                email = login,
                password = password,
                clientId = "android",
                fcmToken = firebaseToken
            )
        val response = authenticationApi.login(userCredentialRequest)
        return response.body()
    }

    override suspend fun refreshToken(
        refreshToken: String
    ): UserResponse? {
        // The refresh token is not sent as it is but in the header form that
        // formatRefreshTokenToHeader produces.
        val headerValue = AuthenticationUtils.formatRefreshTokenToHeader(refreshToken)
        val response = authenticationApi.refreshToken(headerValue)
        return response.body()
    }
}
