/*
 * Renders a full-width error block with 16 dp padding as one lazy-list item, passing the owner's
 * refresh callback through unchanged.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock

internal class MainContentErrorBlock(
    private val onRefresh: () -> Unit,
) {

    /**
     * As an extension on LazyItemScope, it can only be called inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        DefaultErrorBlock(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onRefresh = onRefresh,
        )
    }
}
