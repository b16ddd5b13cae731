/*
 * Draws a clear button for a text edit field. It holds a drawable id and the field's change
 * callback. When invoked, it renders an always-enabled InputFieldTrailingIcon tinted blue20. Each
 * click sends an empty string to that callback.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.components.InputFieldTrailingIcon
import com.selnebex.cpv.redesigned.presentation.theme.blue20

data class StringEditFieldTrailingIcon(
    @DrawableRes private val trailingIconId: Int,
    private val onEditableItemChanged: (String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The icon fills the field's height but is fixed at 24dp wide. Clicking reports "" as the
        // new value rather than calling a separate clear action.
        InputFieldTrailingIcon(
            imageVectorRes = trailingIconId,
            tint = blue20,
            enabled = true,
            onClick = { onEditableItemChanged("") },
            modifier = Modifier
                .fillMaxHeight()
                .width(24.dp),
        )
    }
}
