/*
 * Draws an empty vertical gap whose height is given in pixels and converted by pxToDp. It serves
 * as the optional trailing item of the registration list.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selnebex.cpv.presentation.screen.pxToDp

internal class RegistrationBodySpacerItem(
    private val height: Int
) {

    @Composable
    operator fun invoke() {
        Spacer(modifier = Modifier.height(height.pxToDp()))
    }
}
