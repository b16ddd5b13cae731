/*
 * Draws the back-arrow drawable as a plain image with an accessibility description. It has no
 * click handling of its own.
 */
package com.selnebex.cpv.redesigned.presentation.baseviews

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.selnebex.cpv.R

@Composable
fun BackButtonIcon() {
    Image(
        painter = painterResource(R.drawable.ic_back_arrow),
        contentDescription = "back button"
    )
}
