package com.selnebex.cpv.redesigned.presentation.core.extensions

import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState

val UIObjectState.isLoading: Boolean
    get() = this == UIObjectState.Loading

val UIObjectState.isActive: Boolean
    get() = this == UIObjectState.Active

val UIObjectState.isInactive: Boolean
    get() = this == UIObjectState.Inactive

/**
 * The negations are true for every state other than the named one.
 */
val UIObjectState.isNotLoading: Boolean
    get() = !isLoading

val UIObjectState.isNotActive: Boolean
    get() = !isActive

val UIObjectState.isNotInactive: Boolean
    get() = !isInactive
