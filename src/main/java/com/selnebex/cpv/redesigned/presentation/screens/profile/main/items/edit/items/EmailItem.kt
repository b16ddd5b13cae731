/*
 * Checks an edited email string for the Email edit type and returns the first failing rule as an
 * EmailError, or Valid.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import android.util.Patterns
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class EmailItem(
    override val value: String,
    override val editValue: String,
    override val role: UserRole,
) : BaseEditableItem<String>(value, editValue, role, EditType.Email) {
    override val editValidationStatus: EditValidationStatus
        get() = when {
            // This runs before the pattern test, so empty or whitespace-only input reports Empty
            // rather than Pattern.
            editValue.isBlank() -> EditValidationStatus.EmailError.Empty
            !Patterns.EMAIL_ADDRESS.matcher(editValue).matches() -> EditValidationStatus.EmailError.Pattern
            else -> EditValidationStatus.Valid
        }
}
