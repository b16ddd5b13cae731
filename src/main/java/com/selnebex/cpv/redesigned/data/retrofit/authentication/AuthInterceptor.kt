/*
 * Adds the stored access token to each outgoing request before passing it down the chain. The
 * token is read inside runBlocking, which blocks the OkHttp thread until the suspending repository
 * call returns.
 */
package com.selnebex.cpv.redesigned.data.retrofit.authentication

import com.selnebex.cpv.redesigned.core.extensions.buildAuthRequest
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val storedAuthenticationRepository: StoredAuthenticationRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val requestToken = storedAuthenticationRepository.getToken()
        // A null token is passed to buildAuthRequest unchanged, not skipped here.
        val requestWithAuth = chain.request().buildAuthRequest(requestToken)
        return@runBlocking chain.proceed(requestWithAuth)
    }
}
