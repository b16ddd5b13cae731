/*
 * Shorthand equality checks against ConnectionState.Available; every other value counts as not
 * available.
 */
package com.selnebex.cpv.redesigned.core.extensions

import com.selnebex.cpv.redesigned.data.connection.ConnectionState

fun ConnectionState.isAvailable() = this == ConnectionState.Available

fun ConnectionState.isNotAvailable() = this != ConnectionState.Available
