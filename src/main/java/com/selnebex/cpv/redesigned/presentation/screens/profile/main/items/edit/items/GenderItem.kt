/*
 * Holds the user's gender as an editable profile item with the Gender edit type. The pending value
 * counts as valid once it is anything other than the Unknown placeholder.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserGender
import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class GenderItem(
    override val value: UserGender,
    override val editValue: UserGender,
    override val role: UserRole,
) : BaseEditableItem<UserGender>(value, editValue, role, EditType.Gender) {
    override val editValidationStatus: EditValidationStatus
        get() = when {
            // UserGender.Unknown is treated as no choice made and yields GenderError.Unknown.
            // Every other UserGender value is Valid.
            editValue == UserGender.Unknown -> EditValidationStatus.GenderError.Unknown
            else -> EditValidationStatus.Valid
        }
}
