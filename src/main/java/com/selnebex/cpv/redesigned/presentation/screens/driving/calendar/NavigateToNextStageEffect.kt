/*
 * Routes a calendar screen effect to the navigation callback; as a suspend function it must run in
 * a coroutine or another suspend function.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.calendar

import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem

internal suspend fun handleNavigateToNextStageEffect(
    effect: DrivingCalendarContract.Effect,
    onNavigateToNextStage: (
        times: List<AvailableDriving>,
        trainer: TrainerItem?,
    ) -> Unit
) {
    when (effect) {
        is DrivingCalendarContract.Effect.NavigateToNextStage -> {
            // The trainer may be null and is passed on unchanged along with the times.
            onNavigateToNextStage(effect.times, effect.trainer)
        }
    }
}
