/*
 * Places the registration form in a full-size lazy list driven by the caller's list state, with 16
 * dp padding on every side. The bottom padding also grows by imeHeight, converted from pixels by
 * pxToDp, so the last fields can scroll clear of the input area. The whole form is one item, and
 * an optional second item adds a gap of bottomInsetsHeight pixels.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.presentation.screen.ImageFileWrapper
import com.selnebex.cpv.presentation.screen.pxToDp

import kotlinx.coroutines.CoroutineScope

private class RegistrationBodyLazyContent(
    private val listState: LazyListState,
    private val viewModel: RegistrationViewModel,
    private val isUsernameAvailable: Boolean,
    private val imageFileWrapper: State<ImageFileWrapper>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(
        shouldAddSpacer: Boolean,
        imeHeight: Int,
        bottomInsetsHeight: Int
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 16.dp + imeHeight.pxToDp()
            )
        ) {
            item {
                // A new RegistrationBodyFirstItem is built on each composition of this item, so
                // the values passed in here are current.
                RegistrationBodyFirstItem(viewModel, isUsernameAvailable, scope, sheetState, imageFileWrapper)()
            }
            // When shouldAddSpacer is false, the list holds just the form item.
            if (shouldAddSpacer) {
                item {
                    RegistrationBodySpacerItem(bottomInsetsHeight)()
                }
            }
        }
    }
}
