package com.selnebex.cpv.presentation.base

/**
 * Marker for the state types of a screen's MviViewModel.
 */
interface UiState
