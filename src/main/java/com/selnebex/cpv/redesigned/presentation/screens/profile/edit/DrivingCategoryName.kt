/*
 * Returns the driving category's name property as display text, with no resource lookup or
 * formatting.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.compose.runtime.Composable

import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory

object DrivingCategoryName {

    @Composable
    operator fun invoke(it: DrivingCategory): String {
        return it.name
    }
}
