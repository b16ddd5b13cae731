/*
 * Holds fixed composable lambdas for the main profile screen: three lazy-list items that show
 * block description text, a filled-button label for the bottom sheet, and a small trailing icon.
 * Each lambda is stored once as a val in an object, so every access returns the same instance
 * rather than building a new one. None of them captures outer state, and all text comes from
 * string resources resolved at composition time.
 */
package com.selnebex.cpv.redesigned.presentation.screens.profile.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText

internal object `ComposableSingletons$MainProfileScreenKt` {
    /**
     * Has LazyItemScope as its receiver, so it is meant to be passed as a lazy list item. The 16
     * dp horizontal padding insets the text from both sides of the list.
     */
    internal val credentialsDescription: @Composable LazyItemScope.() -> Unit = {
        BlockDescription(
            text = stringResource(R.string.profile_main_credentials_block_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }

    /**
     * Same layout as credentialsDescription, with the account block text.
     */
    internal val accountDescription: @Composable LazyItemScope.() -> Unit = {
        BlockDescription(
            text = stringResource(R.string.profile_main_account_block_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }

    /**
     * Same layout as credentialsDescription, with the documents block text.
     */
    internal val documentsDescription: @Composable LazyItemScope.() -> Unit = {
        BlockDescription(
            text = stringResource(R.string.profile_main_documents_block_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }

    // BOTTOM SHEET
    internal val bottomSheetButtonText: @Composable RowScope.() -> Unit = {
        FilledButtonText(
            text = stringResource(R.string.profile_main_bottom_sheet_button_label),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .padding(horizontal = 10.dp)
        )
    }

    /**
     * requiredSize forces an exact 8 dp square and ignores incoming constraints, so the icon keeps
     * that size even when the parent offers more or less space.
     */
    internal val trailingIcon: @Composable () -> Unit = {
        ProfileTrailingIcon(
            modifier = Modifier.requiredSize(8.dp)
        )
    }
}
