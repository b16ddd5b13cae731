/*
 * Builds the lazy-list item for choosing a category. It takes the loaded categories out of the
 * state, hands them to CategoriesDropDownLabel, and turns each selected string into a
 * ChangeCategory event sent through onSetEvent.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem

internal fun CategoryFieldItem(
    state: RegistrationContract.State,
    onSetEvent: (RegistrationContract.Event) -> Unit
) = @Composable { _: LazyItemScope ->
    val categoriesItem = (state.categories as LoadingState.Success<CategoriesItem>).value
    // A new lambda is stored only when onSetEvent changes. Otherwise the stored one is reused.
    val onCategoryChange: (String) -> Unit = remember(onSetEvent) {
        { value -> onSetEvent(RegistrationContract.Event.ChangeCategory(value)) }
    }
    CategoriesDropDownLabel(
        categories = categoriesItem,
        onCategorySelected = onCategoryChange,
        modifier = Modifier.fillMaxWidth(),
    )
}
