/*
 * Supplies the next-stage button label as RowScope content, enabled only while the calendar state
 * item allows the next stage.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.screens.driving.calendar.items.CalendarStateItem

internal class NextStageButtonContent(
    private val item: CalendarStateItem
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Modifier.align is a RowScope member, so with(rowScope) is needed to center the label
        // vertically in the row.
        FilledButtonText(
            text = stringResource(R.string.drivings_next_stage_button_label),
            enabled = item.isNextStageButtonAvailable,
            modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) }
        )
    }
}
