package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lazy-list item for the user agreement checkbox. It shows state.isAgreementAccepted and reports
 * toggles as events.
 */
internal class AgreementFieldItem (
    private val state: RegistrationContract.State,
    private val onSetEvent: (RegistrationContract.Event) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            -429715452,
            changed,
            -1,
            "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:372)"
        )
        val isAgreementAccepted = state.isAgreementAccepted
        // The callback stays the same across recompositions unless onSetEvent changes, so
        // UserAgreementLabel is not sent a new lambda each time.
        composer.startReplaceGroup(-1537770316)
        val onSetEventChanged = composer.changed(onSetEvent)
        val rememberedValue = composer.rememberedValue()
        val onAcceptanceChange = if (onSetEventChanged || rememberedValue === Composer.Empty) {
            object : Function1<Boolean, Unit> {
                override fun invoke(accepted: Boolean) {
                    // Passes on the new accepted value as given. The state only changes once the
                    // event is handled.
                    onSetEvent(RegistrationContract.Event.ChangeAgreementAcceptance(accepted))
                }
            }.also { composer.updateRememberedValue(it) }
        } else {
            rememberedValue
        }
        composer.endReplaceGroup()
        // The 8dp horizontal padding is applied on top of fillMaxWidth.
        UserAgreementLabel(
            isAgreementAccepted,
            onAcceptanceChange as Function1<Boolean, Unit>,
            Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            composer,
            384,
            0
        )
        if (isTraceInProgress()) traceEventEnd()
    }
}
