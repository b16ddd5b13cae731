package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole

/**
 * A profile field: value is the saved copy, editValue the one being edited on the edit screen.
 */
abstract class BaseEditableItem<T>(
    open val value: T,
    open val editValue: T,
    open val role: UserRole,
    val editType: EditType,
) {
    /**
     * Checks editValue, not the saved value.
     */
    abstract val editValidationStatus: EditValidationStatus

    /**
     * A student's category is the one the school teaches them, so only that field is locked for
     * students.
     */
    open val isEditable: Boolean
        get() = !(role == UserRole.Student && editType == EditType.Category)

    /**
     * True only for Valid; every error subtype gives false.
     */
    fun isValid(): Boolean = editValidationStatus == EditValidationStatus.Valid
}
