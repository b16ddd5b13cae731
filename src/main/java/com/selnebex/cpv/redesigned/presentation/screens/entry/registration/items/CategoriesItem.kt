/*
 * Pairs category names with the selected one; the selection is not checked against the list.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items

data class CategoriesItem(
    val categories: List<String>,
    val selectedCategory: String,
)
