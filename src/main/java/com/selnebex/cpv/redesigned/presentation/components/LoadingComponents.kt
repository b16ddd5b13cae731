/*
 * Shows a circular progress spinner in the theme's blue, centred in a box whose size and placement
 * come only from the caller's modifier.
 */
package com.selnebex.cpv.redesigned.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier.align overrides the box's TopStart default; without a size modifier the box
        // simply wraps the spinner.
        CircularProgressIndicator(
            color = blueMaterial500,
            modifier = Modifier.align(
                alignment = Alignment.Center
            )
        )
    }
}
