/*
 * Models an editable phone field of a profile. It hands value, editValue and role to
 * BaseEditableItem with the phone edit type, and works out editValidationStatus from editValue
 * afresh on every read.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import android.text.TextUtils
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class PhoneNumberItem(
    override val value: String,
    override val editValue: String,
    override val role: UserRole
) : BaseEditableItem<String>(
    value = value,
    editValue = editValue,
    editType = EditType.Phone,
    role = role
) {
    @Suppress("ReturnCount")
    override val editValidationStatus: EditValidationStatus get() {
        // Length is tested before characters, so "12a" reports Short rather than Symbols, and an
        // empty string is Short too.
        val errorMessage = when {
            editValue.length < PHONE_MIN_LENGTH ->
                EditValidationStatus.PhoneError.Short

            !TextUtils.isDigitsOnly(editValue) ->
                EditValidationStatus.PhoneError.Symbols

            else -> EditValidationStatus.Valid
        }

        return errorMessage
    }

    companion object {
        /**
         * Smallest allowed character count; "12345678" passes, and "+12345678" fails as Symbols.
         */
        const val PHONE_MIN_LENGTH = 8
    }
}
