/*
 * Defines two lazy-list item bodies, each drawing a Title from a string resource across the full
 * width of the parent list at a fixed 40 dp height.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R

/**
 * Section title items of the traffic laws list
 * */
internal val relevantLaws: @Composable LazyItemScope.() -> Unit = {
    Title(
        stringResource(R.string.pdd_list_screen_relevant_title),
        Modifier.fillParentMaxWidth().height(40.dp)
    )
}

/**
 * Uses the same layout as relevantLaws and differs only in its string resource, so a size change
 * must be made in both.
 */
internal val allLaws: @Composable LazyItemScope.() -> Unit = {
    Title(
        stringResource(R.string.pdd_list_screen_pdd_title),
        Modifier.fillParentMaxWidth().height(40.dp)
    )
}
