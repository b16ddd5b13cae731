/*
 * Renders an error card with an icon, a title, an optional caption and one action button. Two
 * presets look up localized strings and an icon and pass them to the generic ErrorBlock. They also
 * pass on the caller's refresh callback and modifier unchanged. ErrorBlock stacks these pieces in
 * a rounded surface. The callback runs only when the button is clicked.
 */
package com.selnebex.cpv.redesigned.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.red40

/**
 * Preset for general data failures. It always supplies a caption, so the caption line is shown.
 */
@Composable
fun DefaultErrorBlock(onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    ErrorBlock(
        title = stringResource(R.string.error_block_title),
        caption = stringResource(R.string.error_block_caption),
        buttonLabel = stringResource(R.string.error_block_button_label),
        iconId = R.drawable.ic_data_error,
        onRefresh = onRefresh,
        modifier = modifier
    )
}

/**
 * Preset for connectivity failures. It differs from the general preset only in its string and icon
 * resources.
 */
@Composable
fun InternetConnectionErrorBlock(onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    ErrorBlock(
        title = stringResource(R.string.error_internet_block_title),
        caption = stringResource(R.string.error_internet_block_caption),
        buttonLabel = stringResource(R.string.error_internet_block_button_label),
        iconId = R.drawable.ic_internet_error,
        onRefresh = onRefresh,
        modifier = modifier
    )
}

/**
 * The caption is the only optional content. With null, the column holds three children (icon,
 * title, button); otherwise it holds four, each 16dp apart.
 */
@Composable
fun ErrorBlock(
    title: String,
    buttonLabel: String,
    onRefresh: () -> Unit,
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    caption: String? = null
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp)
    ) {
        // The column fills the width with 16dp of side padding. Its 32dp top padding against 16dp
        // at the bottom leaves extra room above the icon.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 32.dp, bottom = 16.dp)
        ) {
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = "error screen icon",
                tint = red40,
                modifier = Modifier
                    .size(64.dp)
            )

            // The explicit 20sp overrides the font size of the subtitle1 style, while the style's
            // other attributes still apply.
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1,
                color = mainDark,
                textAlign = TextAlign.Center,
                fontSize = 20.sp,
                modifier = Modifier.fillMaxWidth()
            )
            if (caption != null) {
                Text(
                    text = caption,
                    style = MaterialTheme.typography.caption,
                    color = blue30,
                    textAlign = TextAlign.Center,
                    fontSize = 11.sp,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The caller's onRefresh becomes the click handler unchanged. The button spans the
            // card width at a fixed 40dp height.
            FilledTextButton(
                onClick = onRefresh,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
            ) {
                // Modifier.align with a vertical alignment is a RowScope modifier, so the button's
                // content lambda must provide a row scope for this call to compile.
                FilledButtonText(
                    text = buttonLabel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = 10.dp)
                )
            }
        }
    }
}
