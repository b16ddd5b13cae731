/*
 * Draws the eye icon at the end of the repeated-password field and flips the shared visibility
 * flag on each tap. The open-eye drawable shows while the text is visible and the closed-eye one
 * while it is masked. Taps are disabled while the registration button state is loading.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.InputFieldTrailingIcon
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotLoading

internal fun RepeatedPasswordTrailingIcon(
    state: RegistrationContract.State,
    isRepeatedPasswordVisible: MutableState<Boolean>
) = @Composable {
    // Remembered with no keys, so the lambda built in the first composition is reused and keeps
    // writing to the MutableState it captured then.
    val onClick: () -> Unit = remember {
        { isRepeatedPasswordVisible.value = !isRepeatedPasswordVisible.value }
    }
    InputFieldTrailingIcon(
        imageVectorRes = if (isRepeatedPasswordVisible.value) R.drawable.ic_open_eye else R.drawable.ic_closed_eye,
        tint = Color.Unspecified,
        enabled = state.registrationButtonState.isNotLoading(),
        onClick = onClick,
        modifier = Modifier.fillMaxHeight().width(24.dp),
    )
}
