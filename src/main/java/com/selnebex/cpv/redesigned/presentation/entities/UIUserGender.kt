/*
 * Maps each domain UserGender one to one onto a UI entry that holds a string resource to display.
 */
package com.selnebex.cpv.redesigned.presentation.entities

import androidx.annotation.StringRes
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.UserGender

enum class UIUserGender(@StringRes val value: Int) {
    Unknown(value = R.string.empty_string_label),
    Male(value = R.string.male_sex),
    Female(value = R.string.female_sex),
    ;

    companion object {

        /**
         * The when has no else branch, so an added UserGender case stops compilation until it is
         * mapped here.
         */
        fun toUIUserGender(userGender: UserGender): UIUserGender = when (userGender) {
            UserGender.Unknown -> Unknown
            UserGender.Male -> Male
            UserGender.Female -> Female
        }
    }
}
