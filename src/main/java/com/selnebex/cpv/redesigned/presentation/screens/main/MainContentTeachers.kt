/*
 * Draws the teachers section as one lazy-list item, but only when the loaded teacher list has
 * entries.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem

internal class MainContentTeachers(
    private val teacherItems: LoadingState<List<TeacherItem>>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The cast throws for states other than Success. Because teacherItems is a private val, it
        // stays smart-cast after this check, so the call below reads value directly. An empty list
        // leaves this item with no content.
        if ((teacherItems as LoadingState.Success<List<TeacherItem>>).value.isNotEmpty()) {
            Teachers(
                modifier = Modifier.fillMaxWidth(),
                teachers = teacherItems.value,
            )
        }
    }
}
