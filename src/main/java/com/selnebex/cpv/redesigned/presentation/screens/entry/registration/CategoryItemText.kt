/*
 * Draws one category name as a dropdown row label in MainDark, using the theme's subtitle1 style
 * at normal weight. The RowScope receiver limits it to row content such as DropdownMenuItem's.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.selnebex.cpv.redesigned.presentation.theme.MainDark

@Composable
fun RowScope.CategoryItemText(category: String) {
    Text(
        text = category,
        color = MainDark,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.subtitle1
    )
}
