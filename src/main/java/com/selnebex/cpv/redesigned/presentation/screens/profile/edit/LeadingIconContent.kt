/*
 * Wraps a drawable resource id so that a caller can draw it as a bordered leading icon by invoking
 * the instance like a composable function.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.components.InputFieldLeadingIconWithBorder
import com.selnebex.cpv.redesigned.presentation.theme.mainDark

internal class LeadingIconContent(
    private val leadingIconId: Int
) {
    @Composable
    operator fun invoke() {
        // Fills the parent's height, so the icon's border spans the full height its container
        // gives it.
        InputFieldLeadingIconWithBorder(
            resId = leadingIconId,
            containerColor = mainDark,
            modifier = Modifier.fillMaxHeight()
        )
    }
}
