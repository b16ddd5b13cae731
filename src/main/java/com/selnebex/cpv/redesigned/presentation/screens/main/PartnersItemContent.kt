/*
 * Renders one partner card of a lazy list by index. Each card is fixed at 168 by 80 dp, and
 * clicking it opens that partner's url through IntentUtils using the held context.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import android.content.Context

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.core.utlis.IntentUtils
import com.selnebex.cpv.redesigned.presentation.screens.main.items.PartnerItem

internal class PartnersItemContent(
    private val items: List<PartnerItem>,
    private val context: Context,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be below items.size or this throws, so the lazy list has to take its
        // count from this same list.
        val item = items[index]
        // The click lambda captures this item, so each card passes its own url rather than one
        // shared value.
        Partner(
            modifier = Modifier.size(168.dp, 80.dp),
            partner = item,
            onClickByBrowser = { IntentUtils.tryOpenWebByCustomTabs(item.url, context) },
        )
    }
}
