/*
 * Draws the partners section as one full-width lazy-list item from a loaded partners state.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.main.items.PartnerItem

internal class MainContentPartners(
    private val partnerItems: LoadingState<List<PartnerItem>>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Any state other than Success makes the cast throw a ClassCastException, so the caller
        // must add this item only once partners have loaded.
        Partners(
            modifier = Modifier.fillMaxWidth(),
            partners = (partnerItems as LoadingState.Success<List<PartnerItem>>).value,
        )
    }
}
