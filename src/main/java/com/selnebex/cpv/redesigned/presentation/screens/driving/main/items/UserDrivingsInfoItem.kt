/*
 * Pairs a user role with a driving count and limit, and derives how much remains.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import kotlin.math.max

data class UserDrivingsInfoItem(val role: UserRole, val drivingCount: Double, val drivingLimit: Double) {
    fun getDrivingRemainedTime(): Double {
        // Example: limit 10.0 and count 12.5 give -2.5, which is clamped to 0.0.
        return max(drivingLimit - drivingCount, 0.0)
    }
}
