/*
 * Clamps at zero from below: -5 gives 0, and 7 stays 7.
 */
package com.selnebex.cpv.redesigned.core.extensions

fun Int.notNegative(): Int = if (this < 0) 0 else this
