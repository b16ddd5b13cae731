/*
 * Tracks an edited value against its starting value so callers can tell whether it changed.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.edit

class BaseEditableItem<T>(private val initialValue: T, currentValue: T = initialValue) {

    var currentValue: T = currentValue

    val isChanged: Boolean
        get() = initialValue != currentValue

    fun update(value: T) {
        this.currentValue = value
    }
}
