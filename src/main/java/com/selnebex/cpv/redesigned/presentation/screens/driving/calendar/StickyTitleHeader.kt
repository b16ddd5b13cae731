/*
 * Renders the top bar as lazy-list item content, passing the stages title string and the back
 * callback to ScreenTitleTopBar.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.ScreenTitleTopBar

/**
 * The title never depends on screen state, so only the back callback is held.
 */
internal class StickyTitleHeader(
    private val onNavigateBack: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ScreenTitleTopBar(
            screenTitle = stringResource(R.string.drivings_stages_screen_label),
            onNavigateBack = onNavigateBack,
        )
    }
}
