package com.selnebex.cpv.presentation.base

/**
 * Marker for the effect types of a screen's MviViewModel.
 */
interface UiEffect
