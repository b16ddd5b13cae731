package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus

/**
 * Turns a validation status into message text for the repeated-password field. It returns null
 * while validation is off, so no message is shown before validation starts.
 */
internal class RepeatedPasswordStatusConverter (
    private val state: RegistrationContract.State
) : Function3<ValidationStatus, Composer, Int, String?> {
    override fun invoke(status: ValidationStatus, composer: Composer, changed: Int): String? {
        composer.startReplaceGroup(160891730)
        if (isTraceInProgress()) traceEventStart(
            160891730,
            changed,
            -1,
            "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:312)"
        )
        // Messages are shown only once item validation is enabled
        val statusText = if (state.isItemsValidationEnabled) repeatedPasswordStatusConverter(
            status,
            composer,
            changed and 14
        ) else null
        if (isTraceInProgress()) traceEventEnd()
        // The group ends after the trace ends, on both branches, so start and end stay balanced.
        composer.endReplaceGroup()
        return statusText
    }

}
