/*
 * A full-width box draws the image that Coil loads from uri. The image is at most 200 dp tall and
 * scaled with Fit, so the whole photo shows. Over it sits a red cancel button pinned to the
 * top-right corner, which calls onRemove.
 */
package com.selnebex.cpv.presentation.screen.registration

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The attached license photo, read from its file, with a button in the corner that removes it.
 */
@Composable
fun LicenseWithDeleteItem(uri: Uri?, onRemove: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        AsyncImage(
            model = uri,
            contentDescription = "license",
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 200.dp),
            contentScale = ContentScale.Fit
        )
        // Later children of a Box draw above earlier ones, so declaring the button after the image
        // keeps it visible and tappable over the photo.
        IconButton(
            onClick = onRemove,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(
                imageVector = Icons.Filled.Cancel,
                contentDescription = "delete license",
                tint = Color.Red
            )
        }
    }
}
