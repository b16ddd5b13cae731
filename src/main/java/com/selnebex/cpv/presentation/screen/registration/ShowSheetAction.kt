/*
 * A suspending function object that opens a Material modal bottom sheet through its held state. It
 * must run inside a coroutine, because show suspends while the sheet animates.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ShowSheetAction(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
