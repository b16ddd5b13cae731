package com.selnebex.cpv.redesigned.presentation.screens.driving.main.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole

/**
 * Represents the drivings info and the appointment lists for a specific user.
 */
data class DrivingsStateItem(
    // The information for this user indicates how many drivings they’ll have available in this
    // moment.
    val userDrivingsInfo: UserDrivingsInfoItem,
    // The list of appointments that are planned for this user in the future.
    val currentAppointments: List<AppointmentItem>,
    // The list of appointments that already existed.
    val previousAppointments: List<AppointmentItem>
) {

    /**
     * Role check is static so callers can gate drivings before any state item exists.
     */
    companion object {
        /** The roles for which drivings are available. */
        private val availableRoles = listOf(UserRole.Student, UserRole.Admin)

        /**
         * @return true if drivings are available for the given role; otherwise false.
         */
        fun checkDrivingAvailable(
            role: UserRole
        ): Boolean = role in availableRoles

    }

    /**
     * @return the state of the current information here.
     */
    fun getAppointmentsState(): MainDrivingAppointmentsState =
        when {
            // Role is checked first, so an unavailable role yields Unavailable even when
            // appointments exist.
            !checkDrivingAvailable(userDrivingsInfo.role) -> MainDrivingAppointmentsState.Unavailable

            // NoRecords needs both lists empty; one previous appointment alone is enough for
            // Available.
            currentAppointments.isEmpty() && previousAppointments.isEmpty() -> MainDrivingAppointmentsState.NoRecords

            else -> MainDrivingAppointmentsState.Available
        }

    /**
     * @return true if the "Make appointment" button is available; false otherwise.
     */
    fun isMakeAppointmentButtonAvailable(): Boolean =
        with(userDrivingsInfo) {
            // Also requires drivingCount to be strictly below drivingLimit, e.g. 3 of 4 allows
            // booking while 4 of 4 does not.
            getAppointmentsState() != MainDrivingAppointmentsState.Unavailable && drivingCount < drivingLimit
        }
}
