/*
 * Wraps each account call on ApiService in a suspend function that passes back the Retrofit
 * Response on success, or prints the stack trace and returns null when the call throws. Callers
 * therefore have three outcomes to handle: null for a thrown failure, a Response with an error
 * code for an HTTP error, and a successful Response. The only state is the injected service.
 */
package com.selnebex.cpv.data.source.account.remote

import com.selnebex.cpv.data.entity.account.CheckRegResponse
import com.selnebex.cpv.data.entity.account.LoginUser
import com.selnebex.cpv.data.entity.account.PatchUser
import com.selnebex.cpv.data.entity.account.RegisterUser
import com.selnebex.cpv.data.entity.account.RegisterUserResponse
import com.selnebex.cpv.data.entity.account.User
import com.selnebex.cpv.data.source.api.ApiService
import okhttp3.MultipartBody
import retrofit2.Response

class UserRemoteDataSource(
    private val service: ApiService
) {

    /**
     * A null result means the request threw. An HTTP error such as 401 still arrives as a non-null
     * Response.
     */
    suspend fun login(loginUser: LoginUser): Response<User>? {
        return try {
            service.login(loginUser)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun register(registerUser: RegisterUser): Response<RegisterUserResponse>? {
        return try {
            service.register(registerUser)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun patchUser(user: PatchUser): Response<RegisterUserResponse>? {
        return try {
            // The path id is read from the PatchUser, so the same object supplies both the id and
            // the body.
            service.patchUser(user.id, user)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // The service takes the name part first and this method's first part third.
    suspend fun registerWithLicense(
        username: MultipartBody.Part,
        password: MultipartBody.Part,
        name: MultipartBody.Part,
        birthdate: MultipartBody.Part,
        phone: MultipartBody.Part,
        firebaseToken: MultipartBody.Part,
        file: MultipartBody.Part
    ): Response<RegisterUserResponse>? {
        return try {
            service.registerWithLicense(name, password, username, birthdate, phone, firebaseToken, file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null id is passed to the service as it is.
     */
    suspend fun checkRegistration(id: Int?): Response<CheckRegResponse>? {
        return try {
            service.checkRegistration(id)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun logout(token: String?): Response<Unit>? {
        return try {
            // Builds the header value by prefixing the token, so the token abc is sent as "Bearer
            // abc".
            service.logout("Bearer $token")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
