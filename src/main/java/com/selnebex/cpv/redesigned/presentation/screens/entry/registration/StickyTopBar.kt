/*
 * Wraps TopBar at full width and passes onNavigateBack straight through. The LazyItemScope
 * receiver limits it to lazy list item content.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.StickyTopBar(onNavigateBack: () -> Unit) =
    TopBar(
        modifier = Modifier
            .fillMaxWidth(),
        onNavigateBack = onNavigateBack
    )
