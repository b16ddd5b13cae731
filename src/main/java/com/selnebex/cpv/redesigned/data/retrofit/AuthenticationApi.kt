/*
 * Declares the Retrofit suspend endpoints for logging in, registering and refreshing a session,
 * each returning a raw Response whose status callers check themselves; login and refresh both
 * yield a UserResponse, registration yields no body.
 */
package com.selnebex.cpv.redesigned.data.retrofit

import com.selnebex.cpv.redesigned.data.entity.UserCredentialRequest
import com.selnebex.cpv.redesigned.data.entity.UserRegistrationRequest
import com.selnebex.cpv.redesigned.data.entity.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthenticationApi {

    /**
     * The credentials object becomes the request body through the converter configured on the
     * Retrofit instance.
     */
    @POST("auth/login")
    suspend fun login(
        @Body loginUser: UserCredentialRequest
    ): Response<UserResponse>

    /**
     * @param registrationData - user registration details
     */
    @POST("auth/register")
    suspend fun register(
        @Body registrationData: UserRegistrationRequest
    ): Response<Unit>

    /**
     * @param refreshTokenHeader refresh token sent as the Cookie header
     */
    @POST("auth/refresh")
    suspend fun refreshToken(
        @Header("Cookie") refreshTokenHeader: String
    ): Response<UserResponse>
}
