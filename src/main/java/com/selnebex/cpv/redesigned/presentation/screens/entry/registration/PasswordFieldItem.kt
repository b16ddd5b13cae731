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
 * Lazy-list item body for the password field. It reads the latest state on every recomposition and
 * sends edits up through onSetEvent.
 */
internal class PasswordFieldItem (
    private val state: RegistrationContract.State,
    private val onSetEvent: (RegistrationContract.Event) -> Unit,
    private val isPasswordVisible: MutableState<Boolean>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The low bits of changed mark the parameters as stable and unchanged, so the whole item
        // is skipped when the composer allows it.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            1700219010,
            changed,
            -1,
            "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:264)"
        )
        val label = stringResource(R.string.entry_password_label, composer, 6)
        val item = state.password
        val enabled = isNotLoading(state.registrationButtonState)
        // The field shows '●' for each character unless isPasswordVisible is set, and the trailing
        // icon flips that flag.
        val visualTransformation =
            if (isPasswordVisible.value) {
                VisualTransformation.None
            } else PasswordVisualTransformation('●')
        val modifier = Modifier.fillMaxWidth()
        val statusConverter = PasswordStatusConverter(state)
        // The callback is remembered in its own group and rebuilt only when onSetEvent changes or
        // nothing is stored yet. Any other change keeps the same lambda for ValidatedInputField.
        composer.startReplaceGroup(-1537920698)
        val onSetEventChanged = composer.changed(onSetEvent)
        val rememberedValue = composer.rememberedValue()
        val rememberedCallback = if (onSetEventChanged ||
            rememberedValue === Composer.Empty
        ) {
            object : Function1<String, Unit> {
                override fun invoke(value: String) {
                    onSetEvent(RegistrationContract.Event.ChangePassword(value))
                }
            }.also { composer.updateRememberedValue(it) }
        } else {
            rememberedValue
        }
        // The cast holds only because this group stores nothing but this Function1.
        val onValueChange = rememberedCallback as Function1<String, Unit>
        composer.endReplaceGroup()
        val leadingIcon = `ComposableSingletons$RegistrationScreenKt`.`lambda-3`
        // The trailing icon reads the same isPasswordVisible flag, so toggling it recomposes both
        // the icon and the transformation.
        val trailingIcon = rememberComposableLambda(-1408101074, true, PasswordTrailingIcon(state, isPasswordVisible), composer, 54)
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
