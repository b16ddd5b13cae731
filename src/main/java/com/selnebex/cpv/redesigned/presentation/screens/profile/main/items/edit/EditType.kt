package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit

/**
 * One editable group of profile fields; it is the argument of the edit route, and the name parts
 * are edited together under Name.
 */
enum class EditType {
    Name,
    Phone,
    Email,
    Birthday,
    Gender,
    /**
     * For students, BaseEditableItem.isEditable locks this type.
     */
    Category,
}
