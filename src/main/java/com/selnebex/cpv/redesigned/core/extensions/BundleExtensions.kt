package com.selnebex.cpv.redesigned.core.extensions

import android.os.Bundle

/**
 * Null when the key is absent. A push shown by the system puts its data in the extras as
 * strings, so a numeric string is read as a Long too.
 */
fun Bundle.getLongOrNull(key: String): Long? = when (val value = get(key)) {
  is Long -> value
  is Number -> value.toLong()
  is String -> value.toLongOrNull()
  else -> null
}
