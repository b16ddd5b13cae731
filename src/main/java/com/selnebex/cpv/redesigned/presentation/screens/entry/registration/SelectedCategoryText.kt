/*
 * Shows the current selection as the dropdown field's input text, filling the width in Blue80 with
 * subtitle1 at normal weight. It reads only selectedCategory from the CategoriesItem, so the list
 * of options has no effect here.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem
import com.selnebex.cpv.redesigned.presentation.theme.Blue80

@Composable
fun SelectedCategoryText(categories: CategoriesItem) {
    Text(
        text = categories.selectedCategory,
        modifier = Modifier.fillMaxWidth(),
        color = Blue80,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.subtitle1
    )
}
