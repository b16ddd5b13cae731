/*
 * Pairs an icon and an integer title with the home-screen event that choosing the item should
 * send.
 */
package com.selnebex.cpv.presentation.screen.home

import androidx.compose.ui.graphics.vector.ImageVector

data class HomeScreenItem(
    val imageVector: ImageVector,
    val title: Int,
    val event: HomeViewModel.Event
)
