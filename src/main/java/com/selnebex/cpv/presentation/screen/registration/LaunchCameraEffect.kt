/*
 * Calls launchCamera with the stored context and then suspends until the bottom sheet is hidden,
 * so the sheet closes only after launchCamera returns.
 */
package com.selnebex.cpv.presentation.screen.registration

import android.content.Context

import androidx.compose.material.ModalBottomSheetState

private class LaunchCameraEffect(
    private val launchCamera: (Context) -> Unit,
    private val currentContext: Context,
    private val sheetState: ModalBottomSheetState
) {

    suspend operator fun invoke() {
        launchCamera(currentContext)
        sheetState.hide()
    }
}
