/*
 * Draws an indeterminate spinner, one that turns without any progress value, in the theme's
 * primary colour. It takes no modifier, so the surrounding layout alone decides the area it fills
 * and centres within.
 */
package com.selnebex.cpv.presentation.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

/**
 * Full-screen loading indicator, centred in the space it is given.
 */
@Composable
fun ProgressBar() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorPrimary)
    }
}
