/*
 * Converts a Dp to pixels using the current composition's density; the inner call resolves to
 * Density's conversion rather than to this function.
 */
package com.selnebex.cpv.redesigned.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.toPx() = with(LocalDensity.current) { toPx() }
