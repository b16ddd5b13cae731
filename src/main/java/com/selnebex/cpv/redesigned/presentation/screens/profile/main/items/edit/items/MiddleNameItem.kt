/*
 * Represents the middle name as an editable item that shares the Name edit type with the first
 * name but accepts any pending value.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class MiddleNameItem(
    override val value: String,
    override val editValue: String,
    override val role: UserRole,
) : BaseEditableItem<String>(value, editValue, role, EditType.Name) {
    override val editValidationStatus: EditValidationStatus
        get() = EditValidationStatus.Valid

    companion object {
        const val MIDDLE_NAME_MIN_LENGTH = 4
    }
}
