/*
 * Properties testing a UserRole for equality with five of its constants; each is true only for its
 * own role.
 */
package com.selnebex.cpv.redesigned.presentation.core.extensions

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole

val UserRole.isUnknown: Boolean
    get() = this == UserRole.Unknown

val UserRole.isUser: Boolean
    get() = this == UserRole.User

val UserRole.isAdmin: Boolean
    get() = this == UserRole.Admin

val UserRole.isTrainer: Boolean
    get() = this == UserRole.Trainer

val UserRole.isStudent: Boolean
    get() = this == UserRole.Student
