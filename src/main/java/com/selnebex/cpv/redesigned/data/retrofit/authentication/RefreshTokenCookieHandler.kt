/*
 * Serves as an OkHttp cookie jar that only captures refresh tokens. It sends no cookies with
 * requests and stores any refreshToken cookie found in a response.
 */
package com.selnebex.cpv.redesigned.data.retrofit.authentication

import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class RefreshTokenCookieHandler @Inject constructor(
    private val storedAuthenticationRepository: StoredAuthenticationRepository
) : CookieJar {

    /**
     * No cookies are ever attached to requests by this jar.
     */
    override fun loadForRequest(url: HttpUrl) = emptyList<Cookie>()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Blocks the OkHttp thread until the repository update finishes.
        runBlocking {
            // Responses without a refreshToken cookie leave the stored token as it is.
            val newRefreshToken = AuthenticationUtils.findRefreshToken(cookies) ?: return@runBlocking
            storedAuthenticationRepository.updateRefreshToken(newRefreshToken)
        }
    }
}
