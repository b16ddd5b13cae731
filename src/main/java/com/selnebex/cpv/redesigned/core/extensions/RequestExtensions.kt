package com.selnebex.cpv.redesigned.core.extensions

import okhttp3.Request

/**
 * Adds the Bearer token header; without a token the request is returned unchanged.
 */
fun Request.buildAuthRequest(token: String?): Request =
  if (token.isNullOrBlank()) this
  else newBuilder().header("Authorization", "Bearer $token").build()
