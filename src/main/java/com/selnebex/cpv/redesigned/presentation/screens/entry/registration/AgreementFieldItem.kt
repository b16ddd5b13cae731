/*
 * Builds the lazy-list item for the user-agreement checkbox. It returns a composable lambda that
 * ignores its LazyItemScope, shows state.isAgreementAccepted as the checked value, and sends each
 * toggle back as a ChangeAgreementAcceptance event.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun AgreementFieldItem(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit
) = @Composable { _: LazyItemScope ->
    val onAcceptanceChange: (Boolean) -> Unit = remember(onSetEvent) {
        { accepted -> onSetEvent(RegistrationContract.Event.ChangeAgreementAcceptance(accepted)) }
    }
    UserAgreementLabel(
        checked = state.isAgreementAccepted,
        onCheckedChange = onAcceptanceChange,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
    )
}
