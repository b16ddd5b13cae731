/*
 * Renders one teacher card of a lazy list by index, each card fixed at 124 by 224 dp.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem

internal class TeachersItemContent(
    private val items: List<TeacherItem>,
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // This throws unless index is below items.size, so the list's count must come from these
        // same items.
        val item = items[index]
        Teacher(
            modifier = Modifier.size(124.dp, 224.dp),
            teacher = item,
        )
    }
}
