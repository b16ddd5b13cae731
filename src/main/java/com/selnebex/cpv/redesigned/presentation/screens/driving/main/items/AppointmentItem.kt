/*
 * Models an appointment for display as one of three variants that share preformatted date, time
 * and confirmation-date strings, a trainer and a cancellable flag through the sealed base, so
 * callers can read these without checking the variant. Each variant overrides the base properties
 * and passes the same values to the base constructor. Because the hierarchy is sealed, a `when`
 * over it can cover every variant without an else branch.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main.items

import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import kotlinx.datetime.Instant

/**
 * [AppointmentItem] that represents the UI of an appointment.
 */
sealed class AppointmentItem(
    open val id: Long,
    open val formatedDate: String,
    open val formatedTime: String,
    open val confirmationFormatedDate: String,
    open val trainer: TrainerItem,
    open val isCancellable: Boolean
) {
    /**
     * Adds a nullable reason, so a cancelled appointment may carry no reason text at all.
     */
    data class CancelledAppointment(
        override val id: Long,
        override val formatedDate: String,
        override val formatedTime: String,
        override val confirmationFormatedDate: String,
        override val trainer: TrainerItem,
        override val isCancellable: Boolean,
        // The reason why appointment has been cancelled.
        val cancellationReason: String?,
    ) : AppointmentItem(
        id = id,
        formatedDate = formatedDate,
        formatedTime = formatedTime,
        confirmationFormatedDate = confirmationFormatedDate,
        trainer = trainer,
        isCancellable = isCancellable
    )

    /**
     * The only variant that keeps the raw Instant beside the formatted strings, along with the
     * state of its remove button.
     */
    data class CurrentAppointment(
        override val id: Long,
        override val formatedDate: String,
        override val formatedTime: String,
        override val confirmationFormatedDate: String,
        override val trainer: TrainerItem,
        override val isCancellable: Boolean,
        val date: Instant,
        // The state of button to remove this appointment.
        val removeButtonState: UIObjectState
    ) : AppointmentItem(
        id = id,
        formatedDate = formatedDate,
        formatedTime = formatedTime,
        confirmationFormatedDate = confirmationFormatedDate,
        trainer = trainer,
        isCancellable = isCancellable
    )

    /**
     * Adds no fields, so its data-class equality compares only the six shared values.
     */
    data class PreviousAppointment(
        override val id: Long,
        override val formatedDate: String,
        override val formatedTime: String,
        override val confirmationFormatedDate: String,
        override val trainer: TrainerItem,
        override val isCancellable: Boolean,
    ) : AppointmentItem(
        id = id,
        formatedDate = formatedDate,
        formatedTime = formatedTime,
        confirmationFormatedDate = confirmationFormatedDate,
        trainer = trainer,
        isCancellable = isCancellable
    )
}
