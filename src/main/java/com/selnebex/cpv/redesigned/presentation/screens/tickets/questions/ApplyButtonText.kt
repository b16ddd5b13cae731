/*
 * Wraps a fixed label as a composable row-content lambda that draws it with FilledButtonText.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.questions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText

private class ApplyButtonText(
    private val text: String,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        FilledButtonText(
            text = text,
            modifier = with(rowScope) {
                // Align is only reachable inside RowScope, so the passed row scope centres the
                // text vertically within its row.
                Modifier.align(Alignment.CenterVertically)
            }
        )
    }
}
