/*
 * Two reusable composable lambdas for the driving confirmation screen: a submit button label and a
 * small centered attention caption. Both read their text from string resources each time they
 * compose, so they follow the current locale.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.theme.blue50

/**
 * Receives RowScope so Modifier.align can center the label vertically, which means it must be
 * passed where Row-scoped content is expected, such as a button's content slot.
 */
internal val submitButtonText: @Composable RowScope.() -> Unit = {
    FilledButtonText(
        text = stringResource(R.string.driving_confirmation_submit_button_label),
        modifier = Modifier.align(Alignment.CenterVertically)
    )
}

/**
 * Full width lets TextAlign.Center center the caption across the screen, and the explicit 10.sp
 * overrides the caption style's font size.
 */
internal val attentionCaption: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.driving_confirmation_attention_label),
        color = blue50,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
        fontSize = 10.sp,
        style = MaterialTheme.typography.caption
    )
}
