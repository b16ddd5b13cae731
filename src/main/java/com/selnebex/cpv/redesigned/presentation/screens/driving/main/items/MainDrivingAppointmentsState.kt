package com.selnebex.cpv.redesigned.presentation.screens.driving.main.items

/**
 * The state of the appointments shown in the main driving feature screen.
 */
enum class MainDrivingAppointmentsState {
    /**
     * The role cannot use drivings at all.
     */
    Unavailable,
    /**
     * Role allowed, both appointment lists empty.
     */
    NoRecords,
    Available
}
