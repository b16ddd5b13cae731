/*
 * Holds the editing state for one slot: rating, comment and student are each tracked as editable
 * values, alongside the students to choose from and a confirmation flag.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.edit

import com.selnebex.cpv.redesigned.domain.source.entity.schedule.ScheduleStudent

data class ScheduleTimeSlotEditStateItem(
    val slotTime: String,
    val rating: BaseEditableItem<Int?>,
    val comment: BaseEditableItem<String?>,
    val currentStudent: BaseEditableItem<ScheduleStudent?>,
    val availableStudents: List<ScheduleStudent>,
    val isChangesConfirmed: Boolean
) {
    val hasChanges: Boolean
        get() = rating.isChanged || comment.isChanged || currentStudent.isChanged
}
