/*
 * Polling interval for a request waiting on another request's token refresh.
 */
@file:JvmName("ApiAuthenticatorKt")

package com.selnebex.cpv.redesigned.data.retrofit.authentication

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal val tokenRefreshingCheckStep: Duration = 1.seconds
