package com.selnebex.cpv.presentation.screen.registration

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ModalBottomSheetState

import android.net.Uri

/**
 * Opens the image picker for any image type, then hides the sheet.
 */
private class PickPhotoEffect(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        // launch() starts the picker and returns before a result arrives, so the sheet hides at
        // once.
        launcher.launch("image/*")
        sheetState.hide()
    }
}
