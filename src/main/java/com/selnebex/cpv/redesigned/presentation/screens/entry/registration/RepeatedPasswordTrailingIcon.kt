package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.InputFieldTrailingIcon
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading

/**
 * Eye icon that toggles whether the repeated password is visible, and is disabled while
 * registration is loading.
 */
internal class RepeatedPasswordTrailingIcon (
    private val state: RegistrationContract.State,
    private val isRepeatedPasswordVisible: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when the composer reports that nothing it depends on has changed.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            1821898991,
            changed,
            -1,
            "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:328)"
        )
        val icon =
            if (isRepeatedPasswordVisible.value) R.drawable.ic_open_eye else R.drawable.ic_closed_eye
        val color = Color.Companion.Unspecified
        val enabled = isNotLoading(state.registrationButtonState)
        val modifier = Modifier.fillMaxHeight().width(24.dp)
        composer.startReplaceGroup(779541683)
        val select = isRepeatedPasswordVisible
        val rememberedValue = composer.rememberedValue()
        // The toggle is remembered only once, with no key. It captures the MutableState itself, so
        // later flips still act on the same state object even though the lambda is never rebuilt.
        val rememberedToggle = if (rememberedValue === Composer.Empty) {
            object : Function0<Unit> {
                override fun invoke() {
                    // Each tap inverts the current value. Two quick taps bring it back to where it
                    // started.
                    select.value = !select.value
                }
            }.also { composer.updateRememberedValue(it) }
        } else {
            rememberedValue
        }
        val onClick = rememberedToggle as Function0<Unit>
        composer.endReplaceGroup()
        InputFieldTrailingIcon(icon, color, enabled, onClick, modifier, composer, 27696, 0)
        if (isTraceInProgress()) traceEventEnd()
    }

}
