/*
 * Shows a profile birth date as a read-only, full-width line of text in subtitle1 style with
 * normal weight and blue80 color. It wraps a BirthDateItem and draws it when invoked from a
 * composable.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import com.selnebex.cpv.redesigned.presentation.screens.profile.main.items.edit.items.BirthDateItem
import com.selnebex.cpv.redesigned.presentation.theme.blue80

data class BirthDateValueText(
    private val birthDateItem: BirthDateItem,
) {

    @Composable
    operator fun invoke() {
        Text(
            text = birthDateItem.editValue?.let(DateFormatUtils::formatToProfileBirthDate).orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.subtitle1,
            fontWeight = FontWeight.Normal,
            color = blue80,
        )
    }
}
