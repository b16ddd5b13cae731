/*
 * Holds one shared composable lambda that draws a close icon from a drawable resource. Because it
 * is a val on an object, the lambda is created once and every caller reuses that same instance.
 */
package com.selnebex.cpv.redesigned.presentation.components

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.theme.redMaterial500

/**
 * The icon is fixed at 16dp with requiredSize, which ignores the caller's incoming size
 * constraints, and it is always tinted red.
 */
internal object ComposableSingletonsDialogComponentsKt {

    // Close icon used by the dialog components
    internal val dialogCloseIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_cancel),
            contentDescription = "dialog close icon",
            modifier = Modifier
                .requiredSize(16.dp),
            tint = redMaterial500
        )
    }
}
