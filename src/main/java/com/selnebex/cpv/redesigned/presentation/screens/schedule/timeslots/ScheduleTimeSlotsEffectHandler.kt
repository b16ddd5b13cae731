/*
 * Suspending handler that receives one time-slot screen effect.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

private suspend fun handleScheduleTimeSlotsEffect(effect: ScheduleTimeSlotsContract.Effect) {}
