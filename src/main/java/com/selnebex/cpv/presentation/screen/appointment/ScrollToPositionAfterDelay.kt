/*
 * Suspends for 100 ms and then animates the scroll to the position read after the wait, so writes
 * made during the delay take effect.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun scrollToPositionAfterDelay(
    scrollState: ScrollState,
    scrollToPosition: MutableState<Int>,
) {
    delay(100)
    scrollState.animateScrollTo(scrollToPosition.value)
}
