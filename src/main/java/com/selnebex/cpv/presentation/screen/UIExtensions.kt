/*
 * Lets several composables follow the software keyboard's show and hide animation through one
 * insets animation callback on the host view. rememberWindowInsetsAnimationCallbacks installs that
 * callback and forwards each event to a shared mutable list. ProvideIMEInsets reads that list from
 * LocalWindowInsetsAnimationCallbacksProvider and adds its own callback while it is composed, so a
 * provider must be in place above it. Its callback tracks how far the keyboard has risen and
 * scrolls the given ScrollableState so the focused area moves up with it. It then passes
 * visibility, translation and remaining distance to its content.
 */
package com.selnebex.cpv.presentation.screen

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch

/**
 * There is no default value, so reading this local with no provider above it throws.
 */
val LocalWindowInsetsAnimationCallbacksProvider =
    staticCompositionLocalOf<MutableList<WindowInsetsAnimationCompat.Callback>> {
        error("No window insets animation callbacks provided.")
    }

@Composable
fun Int.pxToDp(): Dp = LocalDensity.current.run { toDp() }

@Composable
fun rememberWindowInsetsAnimationCallbacks(): MutableList<WindowInsetsAnimationCompat.Callback> {
    val view = LocalView.current
    // The effect below captures this list, and remember returns the same instance, so registered
    // callbacks receive the forwarded events while the view is unchanged.
    val windowInsetsAnimationCallbacks = mutableListOf<WindowInsetsAnimationCompat.Callback>()
    WindowInsets.Companion.ime
    // A single view-level callback that forwards every animation event to the registered callbacks.
    DisposableEffect(view) {
        // Setting a callback replaces any earlier one on this view, and onDispose clears it again.
        // DISPATCH_MODE_STOP keeps the events from reaching child views.
        ViewCompat.setWindowInsetsAnimationCallback(view, object : WindowInsetsAnimationCompat.Callback(
            DISPATCH_MODE_STOP
        ) {
            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                super.onPrepare(animation)
                windowInsetsAnimationCallbacks.forEach { it.onPrepare(animation) }
            }

            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat
            ): WindowInsetsAnimationCompat.BoundsCompat {
                // Forwarded in list order, and each registered callback's returned bounds are
                // ignored.
                windowInsetsAnimationCallbacks.forEach { it.onStart(animation, bounds) }
                return bounds
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // The insets go back unchanged whatever the registered callbacks return.
                windowInsetsAnimationCallbacks.forEach { it.onProgress(insets, runningAnimations) }
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                windowInsetsAnimationCallbacks.forEach { it.onEnd(animation) }
            }
        })
        onDispose { ViewCompat.setWindowInsetsAnimationCallback(view, null) }
    }
    return remember { windowInsetsAnimationCallbacks }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProvideIMEInsets(listState: ScrollableState, content: @Composable (Boolean, Int, Int) -> Unit) {
    val view = LocalView.current
    val windowInsetsAnimationCallbacks = LocalWindowInsetsAnimationCallbacksProvider.current
    val coroutineScope = rememberCoroutineScope()
    // maxDistance is the keyboard rise still to come, translation is the keyboard height above the
    // bottom system bars, and overflowScrollDistance is the scroll still owed.
    var maxDistance by remember { mutableStateOf(0) }
    var translation by remember { mutableStateOf(0) }
    var overflowScrollDistance by remember { mutableStateOf(0f) }
    val isImeVisible = WindowInsets.Companion.isImeVisible
    DisposableEffect(listState) {
        val callback = object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
            override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                super.onPrepare(animation)
                val visibleBounds = Rect()
                view.getFocusedRect(visibleBounds)
                // `and` binds tighter than `!=`, so this is true only for an IME animation while
                // the keyboard is not yet visible, which means it is opening.
                val imeShowing = animation.typeMask and WindowInsetsCompat.Type.ime() != 0 &&
                    ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == false
                if (imeShowing) {
                    // scrollBy suspends, so it is launched. A focused rect from top 100 to bottom
                    // 400 scrolls 300 px.
                    coroutineScope.launch { listState.scrollBy((visibleBounds.bottom - visibleBounds.top).toFloat()) }
                }
            }

            override fun onStart(
                animation: WindowInsetsAnimationCompat,
                bounds: WindowInsetsAnimationCompat.BoundsCompat
            ): WindowInsetsAnimationCompat.BoundsCompat {
                val visibleBounds = Rect()
                view.getFocusedRect(visibleBounds)
                val safeRegion = WindowInsetsCompat.toWindowInsetsCompat(view.rootWindowInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                // This is the keyboard inset once fully shown. With 900 here, a 120 bottom inset,
                // a root height of 2400 and a focused bottom of 1800, maxDistance is 780 and
                // overflow is 900 - 600 + 120 = 420.
                val keyboardHeight = bounds.upperBound.bottom
                maxDistance = max(0, keyboardHeight - safeRegion.bottom)
                // How far the focused view would be covered by the keyboard once fully shown.
                overflowScrollDistance =
                    max(0, keyboardHeight - (view.rootView.height - visibleBounds.bottom) + safeRegion.bottom)
                        .toFloat()
                return bounds
            }

            override fun onProgress(
                insets: WindowInsetsCompat,
                runningAnimations: List<WindowInsetsAnimationCompat>
            ): WindowInsetsCompat {
                // Only positive frame deltas count, so a closing keyboard never scrolls or raises
                // maxDistance.
                val lastOffset = translation
                translation = max(
                    0,
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom -
                            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                // If translation goes from 200 to 400, scroll is 200 and maxDistance drops from
                // 780 to 580.
                val scroll = max(0, translation - lastOffset)
                maxDistance = max(0, maxDistance - scroll)
                if (overflowScrollDistance > 0f) {
                    // This caps the scroll at what is still owed, so the list moves no further
                    // than the overflow.
                    val scrollDistance = min(overflowScrollDistance, scroll.toFloat())
                    coroutineScope.launch {
                        listState.scrollBy(scrollDistance)
                        overflowScrollDistance = max(0f, overflowScrollDistance - scrollDistance)
                    }
                }
                return insets
            }

            override fun onEnd(animation: WindowInsetsAnimationCompat) {
                // translation is kept, so content still gets the final keyboard offset after the
                // animation ends.
                overflowScrollDistance = 0f
                maxDistance = 0
            }
        }
        // The callback is registered in the shared list and removed when listState changes or this
        // leaves composition.
        windowInsetsAnimationCallbacks.add(callback)
        onDispose {
            windowInsetsAnimationCallbacks.remove(callback)
        }
    }
    // The offset is reported as 0 whenever the keyboard is hidden.
    content(isImeVisible, if (isImeVisible) translation else 0, maxDistance)
}
