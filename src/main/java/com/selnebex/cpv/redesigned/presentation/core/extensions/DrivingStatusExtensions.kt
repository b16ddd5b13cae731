/*
 * Boolean properties that test a DrivingStatus for equality with one constant each, so every
 * property is true only when the status is that exact value.
 */
package com.selnebex.cpv.redesigned.presentation.core.extensions

import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingStatus

val DrivingStatus.isUnknown: Boolean
    get() = this == DrivingStatus.Unknown

val DrivingStatus.isOpen: Boolean
    get() = this == DrivingStatus.Open

val DrivingStatus.isClosed: Boolean
    get() = this == DrivingStatus.Closed

val DrivingStatus.isCanceled: Boolean
    get() = this == DrivingStatus.Canceled

val DrivingStatus.isDone: Boolean
    get() = this == DrivingStatus.Done
