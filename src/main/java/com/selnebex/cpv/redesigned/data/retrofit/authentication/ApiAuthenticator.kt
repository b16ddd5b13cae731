package com.selnebex.cpv.redesigned.data.retrofit.authentication

import com.selnebex.cpv.redesigned.core.extensions.buildAuthRequest
import com.selnebex.cpv.redesigned.domain.base.entity.NoParams
import com.selnebex.cpv.redesigned.domain.base.entity.getOrNull
import com.selnebex.cpv.redesigned.domain.source.remote.StoredAuthenticationRepository
import com.selnebex.cpv.redesigned.domain.usecases.ClearAuthDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.ClearUserDataUseCase
import com.selnebex.cpv.redesigned.domain.usecases.RefreshTokenUseCase
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * OkHttp authenticator that refreshes the access token once and makes concurrent 401 retries wait
 * for that single refresh.
 */
@Suppress("FunctionNaming")
class ApiAuthenticator @Inject constructor(
    private val storedAuthenticationRepository: StoredAuthenticationRepository,
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val clearAuthDataUseCase: ClearAuthDataUseCase,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val externalCoroutineScope: CoroutineScope
) : Authenticator {

    private val isTokenRefreshing = AtomicBoolean(false)

    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        // With no stored access token there is nothing to refresh, so null lets OkHttp give up on
        // the retry.
        val accessToken = storedAuthenticationRepository.getToken() ?: return@runBlocking null

        if (!isTokenRefreshing.compareAndSet(false, true)) {
            // if you've already started the token refresh process in another authenticate method,
            // you don't have to call it again, you should just wait for the completion and get the new
            // token in memory
            return@runBlocking waitForAuthTokenRefresh(response.request)
        }

        // On a successful refresh the flag is cleared before returning so that waiting callers
        // pick up the new token.
        updateAuthRequest(response.request)?.also {
            isTokenRefreshing.set(false)
            return@runBlocking it
        }
        // if you are here, the refresh token is probably expired so you have to clear data locally
        clearAuthDataUseCase(NoParams)
        // User data is cleared on the external scope, so this call returns null without waiting
        // for that work.
        externalCoroutineScope.launch {
            clearUserDataUseCase(NoParams)
        }
        // The flag must be reset on failure too, or waiting callers would poll forever.
        isTokenRefreshing.set(false)
        return@runBlocking null
    }

    private suspend fun updateAuthRequest(request: Request): Request? =
        refreshTokenUseCase(NoParams).getOrNull()?.let { userResponse ->
            return@let request.buildAuthRequest(userResponse.token)
        }

    /**
     * Waits until the ongoing refresh is done and builds the request with the stored token.
     */
    private suspend fun waitForAuthTokenRefresh(
        request: Request
    ): Request? {
        // Polls once per tokenRefreshingCheckStep, so a waiter can return up to one step after the
        // refresh ends.
        while (isTokenRefreshing.get()) {
            delay(tokenRefreshingCheckStep.inWholeMilliseconds)
        }
        // Yields null if the refresh failed and the auth data was cleared, so this request is not
        // retried.
        return storedAuthenticationRepository.getToken()?.let { newToken ->
            return@let request.buildAuthRequest(newToken)
        }
    }
}
