/*
 * Converts a pixel Int to its dp value as a plain Float, using the current composition's screen
 * density.
 */
package com.selnebex.cpv.redesigned.presentation.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

@Composable
fun Int.pxToDp() = LocalDensity.current.run {
    this@pxToDp.toDp().value
}
