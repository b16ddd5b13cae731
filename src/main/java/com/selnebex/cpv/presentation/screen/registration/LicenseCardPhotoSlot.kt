/*
 * Draws a full-width, start-aligned row that holds one child, picked by whether an image is
 * present. It must be called inside an AnimatedVisibilityScope, such as AnimatedVisibility
 * content.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selnebex.cpv.presentation.screen.AddPhotoButton
import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.selnebex.cpv.presentation.screen.ThumbItem

// Shows the add button until a license photo is picked, then its thumbnail.
@Composable
internal fun AnimatedVisibilityScope.LicenseCardPhotoSlot(
    imageFileWrapper: ImageFileWrapper?,
    showBottomSheetSelectionDialog: () -> Unit,
    removePhoto: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With no image, the add button's click calls showBottomSheetSelectionDialog.
        if (imageFileWrapper == null) {
            AddPhotoButton(onClick = showBottomSheetSelectionDialog)
        } else {
            // Tapping the thumbnail calls removePhoto, so a tap clears the picked photo instead of
            // opening it.
            ThumbItem(
                thumb = imageFileWrapper.bitmap,
                onClick = removePhoto
            )
        }
    }
}
