/*
 * Renders one clickable row per category string, in list order, inside a dropdown menu column. A
 * click first hands the category to onCategorySelected, then writes false to the shared isExpanded
 * flag so the menu closes after the choice is reported.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem
import com.selnebex.cpv.redesigned.presentation.theme.Blue30

@Composable
fun ColumnScope.CategoriesMenuItems(
    categories: CategoriesItem,
    onCategorySelected: (String) -> Unit,
    isExpanded: MutableState<Boolean>,
) {
    // An empty list draws neither rows nor dividers. With three entries, dividers follow indices 0
    // and 1 only.
    categories.categories.forEachIndexed { index, category ->
        DropdownMenuItem(
            onClick = {
                onCategorySelected(category)
                isExpanded.value = false
            }
        ) {
            CategoryItemText(category)
        }
        // Separator between entries, none after the last one
        if (index < categories.categories.size - 1) {
            Divider(
                color = Blue30
            )
        }
    }
}
