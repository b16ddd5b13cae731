/*
 * Models an editable second-name field of a profile. It uses the name edit type in
 * BaseEditableItem and works out editValidationStatus from editValue on each read.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class SecondNameItem(
    override val value: String,
    override val editValue: String,
    override val role: UserRole
) : BaseEditableItem<String>(
    value = value,
    editValue = editValue,
    editType = EditType.Name,
    role = role
) {
    override val editValidationStatus: EditValidationStatus get() {
        // Length is checked first, so "Al-" is Short. "Anne-Marie" passes the length check but
        // fails as Symbols, since isLetter rejects the hyphen; letters of any script pass.
        val errorMessage = when {
            editValue.length < SECOND_NAME_MIN_LENGTH ->
                EditValidationStatus.NameError.Short

            !editValue.all { it.isLetter() } ->
                EditValidationStatus.NameError.Symbols

            else -> EditValidationStatus.Valid
        }

        return errorMessage
    }

    companion object {
        /**
         * At least 4 characters, so "Anna" is valid.
         */
        const val SECOND_NAME_MIN_LENGTH = 4
    }
}
