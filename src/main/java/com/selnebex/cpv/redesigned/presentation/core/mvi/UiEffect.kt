/*
 * Marker type for the one-shot effects a BaseMVIViewModel sends.
 */
package com.selnebex.cpv.redesigned.presentation.core.mvi

interface UiEffect
