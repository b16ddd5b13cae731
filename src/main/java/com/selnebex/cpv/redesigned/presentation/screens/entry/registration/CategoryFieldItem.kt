package com.selnebex.cpv.redesigned.presentation.screens.entry.registration

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.CategoriesItem

/**
 * Lazy-list item for the category dropdown.
 */
internal class CategoryFieldItem (
    private val state: RegistrationContract.State,
    private val onSetEvent: (RegistrationContract.Event) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) traceEventStart(
            1042678602,
            changed,
            -1,
            "com.selnebex.cpv.redesigned.presentation.screens.entry.registration.RegistrationScreenContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationScreen.kt:358)"
        )
        val categoriesState = state.categories
        // Throws ClassCastException unless state.categories is LoadingState.Success, so it must
        // only be composed after the categories have loaded.
        val categoriesItem = (categoriesState as LoadingState.Success<CategoriesItem>).value as CategoriesItem
        // A new lambda is stored only when onSetEvent changes or the slot is still empty.
        // Otherwise the stored one is reused.
        composer.startReplaceGroup(-1537787386)
        val onSetEventChanged = composer.changed(onSetEvent)
        val rememberedValue = composer.rememberedValue()
        val onCategoryChange = if (onSetEventChanged || rememberedValue === Composer.Empty) {
            object : Function1<String, Unit> {
                override fun invoke(value: String) {
                    // The chosen category travels as a String in ChangeCategory.
                    onSetEvent(RegistrationContract.Event.ChangeCategory(value))
                }
            }.also { composer.updateRememberedValue(it) }
        } else {
            rememberedValue
        }
        composer.endReplaceGroup()
        // The flags mark the CategoriesItem stability and the modifier argument for the callee's
        // own skip check.
        CategoriesDropDownLabel(
            categoriesItem,
            onCategoryChange as Function1<String, Unit>,
            Modifier.fillMaxWidth(),
            composer,
            CategoriesItem.`$stable` or 384,
            0
        )
        if (isTraceInProgress()) traceEventEnd()
    }

}
