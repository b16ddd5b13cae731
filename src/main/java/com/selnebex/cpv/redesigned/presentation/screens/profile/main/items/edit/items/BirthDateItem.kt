/*
 * Wraps a user's birth date, held as a nullable Instant, as an editable profile item with the
 * Birthday edit type. The edited value is judged only on whether it is present.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus
import kotlinx.datetime.Instant

data class BirthDateItem(
    override val value: Instant?,
    override val editValue: Instant?,
    override val role: UserRole,
) : BaseEditableItem<Instant?>(value, editValue, role, EditType.Birthday) {
    override val editValidationStatus: EditValidationStatus
        get() = when {
            // A missing date is the only failure. Any non-null Instant, whatever its range, is
            // reported Valid.
            editValue == null -> EditValidationStatus.BirthDateError.Unknown
            else -> EditValidationStatus.Valid
        }
}
