/*
 * Sealed set of dialog variants, so a when over it can be exhaustive; only two variants carry
 * data.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main.items

sealed class MainDrivingDialogType {
    data class CurrentAppointmentInfo(val appointment: AppointmentItem) : MainDrivingDialogType()
    /**
     * Data-class equality compares this lambda by reference.
     */
    data class RemoveConfirmation(val removeCallback: () -> Unit) : MainDrivingDialogType()
    data object RemoveCompleted : MainDrivingDialogType()
    data object RemoveUnavailable : MainDrivingDialogType()
    data object None : MainDrivingDialogType()
}
