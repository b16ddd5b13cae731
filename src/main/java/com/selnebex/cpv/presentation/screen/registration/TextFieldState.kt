/*
 * Holds one form field's text, its error flag and an optional string-resource id for the error
 * hint.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.annotation.StringRes

data class TextFieldState(
    val data: String = "",
    val isError: Boolean = false,
    @StringRes val errorHintId: Int? = null
)
