package com.selnebex.cpv.redesigned.presentation.screens.profile.main.items

import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.BirthDateItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.CategoryItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.EmailItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.FirstNameItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.GenderItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.MiddleNameItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.PhoneNumberItem
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.SecondNameItem

/**
 * All editable fields of the user's profile.
 */
data class UserDataItem(
    val firstName: FirstNameItem,
    val secondName: SecondNameItem,
    val middleName: MiddleNameItem,
    val phoneNumber: PhoneNumberItem,
    val email: EmailItem,
    val birthDate: BirthDateItem,
    val gender: GenderItem,
    val category: CategoryItem,
)
