/*
 * Presents the driving category as an editable profile item whose pending value must be chosen.
 * Whether it can be edited also depends on the list of categories passed in with it. That list is
 * private and is used only to gate isEditable.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items

import com.selnebex.cpv.redesigned.domain.source.entity.UserRole
import com.selnebex.cpv.redesigned.domain.source.entity.driving.DrivingCategory
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.BaseEditableItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditType
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.EditValidationStatus

data class CategoryItem(
    override val value: DrivingCategory?,
    override val editValue: DrivingCategory?,
    override val role: UserRole,
    private val categories: List<DrivingCategory>,
) : BaseEditableItem<DrivingCategory?>(value, editValue, role, EditType.Category) {
    override val editValidationStatus: EditValidationStatus
        get() = when {
            // Null means nothing was picked and is reported as CategoryError.Unknown. Any non-null
            // category is Valid without being checked against the list.
            editValue == null -> EditValidationStatus.CategoryError.Unknown
            else -> EditValidationStatus.Valid
        }

    /**
     * Both conditions must hold, so with an empty categories list the item is not editable even
     * when the base rule allows it.
     */
    override val isEditable: Boolean
        get() = super.isEditable && categories.isNotEmpty()
}
