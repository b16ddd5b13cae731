package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading
import com.selnebex.cpv.redesigned.presentation.screens.entry.components.ValidatedInputField
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationItem

/**
 * Lazy-list item for the repeated-password field. The constructor parameter named
 * isPasswordVisible is the flag for this field, which is passed on to
 * RepeatedPasswordTrailingIcon.
 */
internal class RepeatedPasswordFieldItem (
    private val state: RegistrationContract.State,
    private val onSetEvent: (RegistrationContract.Event) -> Unit,
    private val isPasswordVisible: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            635251779,
            changed,
            -1,
            "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:308)"
        )
        val label = stringResource(R.string.registration_repeated_password_label, composer, 6)
        val item = state.repeatedPassword
        val enabled = isNotLoading(state.registrationButtonState)
        // The dots show unless the flag is set, and the trailing icon of this field flips that
        // flag.
        val visualTransformation =
            if (isPasswordVisible.value) {
                VisualTransformation.None
            } else PasswordVisualTransformation('●')
        val modifier = Modifier.fillMaxWidth()
        val statusConverter = RepeatedPasswordStatusConverter(state)
        // Rebuilt only when onSetEvent changes, so ValidatedInputField keeps a stable callback
        // between keystrokes.
        composer.startReplaceGroup(-1537852946)
        val onSetEventChanged = composer.changed(onSetEvent)
        val rememberedValue = composer.rememberedValue()
        val rememberedCallback = if (onSetEventChanged || rememberedValue === Composer.Empty) {
            object : Function1<String, Unit> {
                override fun invoke(value: String) {
                    // Sends ChangeRepeatedPassword, not ChangePassword, so the value updates
                    // state.repeatedPassword.
                    onSetEvent(RegistrationContract.Event.ChangeRepeatedPassword(value))
                }
            }.also { composer.updateRememberedValue(it) }
        } else {
            rememberedValue
        }
        // The cast holds because this group only ever stores this Function1.
        val onValueChange = rememberedCallback as Function1<String, Unit>
        composer.endReplaceGroup()
        val leadingIcon = `ComposableSingletons$RegistrationScreenKt`.`lambda-4`
        // This key matches the trace key in RepeatedPasswordTrailingIcon.
        val trailingIcon = rememberComposableLambda(1821898991,
            true, RepeatedPasswordTrailingIcon(state, isPasswordVisible), composer, 54)
        ValidatedInputField(
            label,
            item as ValidationItem,
            statusConverter,
            onValueChange,
            enabled,
            modifier,
            leadingIcon,
            trailingIcon,
            visualTransformation,
            null,
            composer,
            14352384,
            512
        )
        if (isTraceInProgress()) traceEventEnd()
    }

}
