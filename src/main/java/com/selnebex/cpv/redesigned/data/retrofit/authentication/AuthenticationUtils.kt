/*
 * Builds the refresh-token header value and reads that token from cookies, using one shared cookie
 * name.
 */
package com.selnebex.cpv.redesigned.data.retrofit.authentication

import okhttp3.Cookie

object AuthenticationUtils {

    private const val REFRESH_TOKEN_COOKIE_KEY = "refreshToken"

    /**
     * A value that already starts with the key is returned unchanged; otherwise "abc" becomes
     * "refreshToken=abc".
     */
    fun formatRefreshTokenToHeader(refreshToken: String) =
        when (refreshToken.startsWith(REFRESH_TOKEN_COOKIE_KEY)) {
            true -> refreshToken
            else -> "$REFRESH_TOKEN_COOKIE_KEY=$refreshToken"
        }

    /**
     * Uses the first cookie with a matching name, or null if there is none.
     */
    fun findRefreshToken(cookies: List<Cookie>): String? =
        cookies.find { it.name == REFRESH_TOKEN_COOKIE_KEY }?.value
}
