/*
 * Coordinates account work between a local user store, a remote API and the settings repository.
 * Login and registration responses flow from the remote source into the local store, and a login
 * whose user has a named category also records that category and the logged-in flag in settings.
 * Auto-login rebuilds credentials from the stored password and the stored registration's login,
 * then forces a remote login. Licence registration runs registration, auto-login and file upload
 * in that order, because the upload needs the token that the login stores.
 */
package com.selnebex.cpv.data.source.account

import com.selnebex.cpv.data.entity.TicketsCategory
import com.selnebex.cpv.data.entity.account.LoginUser
import com.selnebex.cpv.data.entity.account.PatchUser
import com.selnebex.cpv.data.entity.account.RegStatus
import com.selnebex.cpv.data.entity.account.RegisterUser
import com.selnebex.cpv.data.entity.account.RegisterUserResponse
import com.selnebex.cpv.data.entity.account.RegistrationResponse
import com.selnebex.cpv.data.entity.account.User
import com.selnebex.cpv.data.source.account.local.UserLocalDataSource
import com.selnebex.cpv.data.source.account.remote.UserRemoteDataSource
import com.selnebex.cpv.data.source.files.FilesRepository
import com.selnebex.cpv.data.source.notifications.GetFirebaseToken
import com.selnebex.cpv.data.source.settings.SettingsRepository

import java.io.File

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import timber.log.Timber

class RealUserRepository(
    private val local: UserLocalDataSource,
    private val remote: UserRemoteDataSource,
    private val settingsRepository: SettingsRepository,
    private val filesRepository: FilesRepository
) {

    /**
     * Returns null when no password or stored login exists, or when any step throws, including
     * fetching the Firebase token.
     */
    suspend fun autoLoginRegisteredUser(): User? {
        return try {
            val password = getPassword()
            val userStub = checkUserRegStored().first()
            val login = userStub?.login
            if (password.isNullOrEmpty() || login == null) return null
            val firebaseToken = GetFirebaseToken.getFirebaseToken()
            val user = LoginUser(login, password, firebaseToken)
            // force skips the cached user, so the stored credentials are always checked against
            // the remote login.
            login(force = true, user)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Without force, a cached user is returned with no network call. The remote login runs only
     * when the cache emits nothing or emits null, and only with a userLogin; otherwise null.
     */
    suspend fun login(force: Boolean, userLogin: LoginUser?): User? {
        if (force) {
            Timber.d("Get user has been called with force flag")
            return userLogin?.let { login(it) }
        }
        return local.getUser()
            .firstOrNull()
            ?: userLogin?.let { login(it) }
    }

    /**
     * The response body, possibly null, is passed to the local store before any checks, and any
     * exception makes the result null.
     */
    private suspend fun login(user: LoginUser): User? = try {
        val response = remote.login(user)
        val localUser = response?.body()
        local.setUser(localUser)
        localUser?.apply {
            // Settings change only when the category has a name. valueOf throws for a name that is
            // not a TicketsCategory constant, so the catch returns null even though the user was
            // already stored locally.
            if (category?.name != null) {
                settingsRepository.setCategory(
                    TicketsCategory.valueOf(category!!.name!!)
                )
                settingsRepository.setLoggedIn(true)
            }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * Takes the token from the first value the local user flow emits, or null if that value is
     * null.
     */
    suspend fun getToken() = local.getUser().first()?.token

    fun getPassword() = local.retrieveUserPassword()

    suspend fun registerWithLicense(registerUser: RegisterUser, licenseFile: File): RegistrationResponse<RegisterUserResponse> {
        val loginPart = MultipartBody.Part.createFormData("login", registerUser.login)
        val passwordPart = MultipartBody.Part.createFormData("password", registerUser.password)
        val namePart = MultipartBody.Part.createFormData("name", registerUser.name)
        // A missing birthdate or Firebase token is still sent as a form field, with an empty
        // value.
        val birthdatePart = MultipartBody.Part.createFormData("birthdate", registerUser.birthdate ?: "")
        val phonePart = MultipartBody.Part.createFormData("phone", registerUser.phone)
        val firebaseTokenPart = MultipartBody.Part.createFormData("firebaseToken", registerUser.firebaseToken ?: "")
        val fileRequestBody = licenseFile.asRequestBody("image/jpeg".toMediaType())
        val filePart = MultipartBody.Part.createFormData("file", licenseFile.name, fileRequestBody)

        val response = remote.registerWithLicense(loginPart, passwordPart, namePart, birthdatePart, phonePart, firebaseTokenPart, filePart)

        // A null response has no code, so it falls to the else branch and yields UnexpectedError.
        return when (response?.code()) {
            200 -> {
                val registerUserResponse = response.body()
                val password = registerUser.password
                setRegisteredUser(registerUserResponse, password)
                settingsRepository.setNotInitialLogin(true)
                // The auto-login result is discarded; it runs to store the user and token that
                // getToken reads next. If the login fails, getToken gives null and the upload is
                // skipped, but Success is still returned.
                autoLoginRegisteredUser()
                getToken()?.let { filesRepository.uploadAndCacheFile(it, licenseFile) }
                RegistrationResponse.Success(response)
            }
            400 -> RegistrationResponse.UserExist
            else -> RegistrationResponse.UnexpectedError
        }
    }

    /**
     * Unlike registerWithLicense, this neither logs in nor uploads a file after success.
     */
    suspend fun register(registerUser: RegisterUser): RegistrationResponse<RegisterUserResponse> {
        val response = remote.register(registerUser)
        return when (response?.code()) {
            200 -> {
                val registerUserResponse = response.body()
                val password = registerUser.password
                setRegisteredUser(registerUserResponse, password)
                settingsRepository.setNotInitialLogin(true)
                RegistrationResponse.Success(response)
            }
            400 -> RegistrationResponse.UserExist
            else -> RegistrationResponse.UnexpectedError
        }
    }

    suspend fun patchUser(user: PatchUser) = remote.patchUser(user)?.body()

    /**
     * With no password given, the password already saved locally is stored again alongside the new
     * registration.
     */
    suspend fun setRegisteredUser(registeredUser: RegisterUserResponse?, password: String? = null) =
        local.setRegisteredUser(registeredUser, password ?: local.retrieveUserPassword())

    /**
     * valueOf throws if the server's status string matches no RegStatus constant; a missing
     * response, body or status gives null.
     */
    suspend fun checkRegistration(id: Int?) = remote.checkRegistration(id)?.body()?.status?.let { RegStatus.valueOf(it) }

    fun checkUserRegStored() = local.getRegisteredUser()

    fun isUserRegStored() = local.isUserRegStored()

    suspend fun getUserSync() = local.getUserSync()

    fun getUser() = local.getUser()

    suspend fun logout() {
        // Sends the cached user's token, which may be null; the local user data is left untouched
        // here.
        remote.logout(getUser().first()?.token)
    }
}
