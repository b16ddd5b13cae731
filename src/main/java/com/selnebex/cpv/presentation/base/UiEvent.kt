package com.selnebex.cpv.presentation.base

/**
 * Marker for the event types of a screen's MviViewModel.
 */
interface UiEvent
