package com.selnebex.cpv.redesigned.presentation.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One tab of the bottom bar: the route it opens, with its label and icon.
 */
data class BottomNavigationDestination<T : Any>(
    val route: T,
    @StringRes val labelResId: Int,
    @DrawableRes val iconResId: Int,
)
