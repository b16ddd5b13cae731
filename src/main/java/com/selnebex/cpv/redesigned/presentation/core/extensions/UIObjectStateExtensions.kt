/*
 * Checks a UIObjectState against its Loading, Active and Inactive constants by equality, plus
 * negated forms for readable conditions.
 */
package com.selnebex.cpv.redesigned.presentation.core.extensions

import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState

fun UIObjectState.isLoading(): Boolean = this == UIObjectState.Loading

fun UIObjectState.isActive(): Boolean = this == UIObjectState.Active

fun UIObjectState.isInactive(): Boolean = this == UIObjectState.Inactive

/**
 * True for every state that is not Loading, not just one other state.
 */
fun UIObjectState.isNotLoading(): Boolean = !isLoading()

fun UIObjectState.isNotActive(): Boolean = !isActive()

fun UIObjectState.isNotInactive(): Boolean = !isInactive()
