/*
 * Draws a category picker inside an exposed dropdown box: an input field showing the chosen
 * category and a menu listing all categories. The caller's isExpanded state is shared with
 * CategoriesMenuItems, which clears it after a pick.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.selnebex.cpv.redesigned.presentation.components.InputFieldBody
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownMenuBoxScope.CategoriesDropDownBody(
    modifier: Modifier,
    categories: CategoriesItem,
    isExpanded: MutableState<Boolean>,
    onCategorySelected: (String) -> Unit,
) {
    InputFieldBody(
        modifier = modifier,
        leadingIcon = categoryIcon,
        inputField = { SelectedCategoryText(categories) },
    )
    // The menu's visibility follows isExpanded. A dismiss request only writes false, so closing
    // the menu this way never calls onCategorySelected.
    ExposedDropdownMenu(
        expanded = isExpanded.value,
        onDismissRequest = {
            isExpanded.value = false
        }
    ) {
        CategoriesMenuItems(categories, onCategorySelected, isExpanded)
    }
}
