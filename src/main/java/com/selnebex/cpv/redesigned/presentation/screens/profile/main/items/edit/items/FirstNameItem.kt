/*
 * Validates an edited first name under the Name edit type, checking length first and then
 * characters, and stops at the first rule broken.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class FirstNameItem(
    override val value: String,
    override val editValue: String,
    override val role: UserRole,
) : BaseEditableItem<String>(value, editValue, role, EditType.Name) {
    override val editValidationStatus: EditValidationStatus
        get() = when {
            // Length is checked first, so "A1" reports Short rather than Symbols, and "Anna" with
            // four characters passes.
            editValue.length < FIRST_NAME_MIN_LENGTH -> EditValidationStatus.NameError.Short
            // Any non-letter fails, including spaces, hyphens and digits, so "Jo-Anne" gives
            // Symbols. Char.isLetter accepts letters of any script.
            editValue.any { !it.isLetter() } -> EditValidationStatus.NameError.Symbols
            else -> EditValidationStatus.Valid
        }

    companion object {
        /**
         * Inclusive lower bound used by the length check above: a length of exactly 4 is accepted.
         */
        const val FIRST_NAME_MIN_LENGTH = 4
    }
}
