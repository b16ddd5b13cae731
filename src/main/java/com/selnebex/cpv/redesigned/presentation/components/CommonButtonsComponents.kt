/*
 * Builds Compose Material buttons in three styles (filled, tinted "unfilled" and transparent),
 * each with a matching text composable that takes an enabled flag and drops its color to 70% alpha
 * when it is false. The button functions take a RowScope content lambda, so the matching text
 * composable can be passed as their content. Each text composable sets its own color instead of
 * using the button's content color, so the same enabled value must be given to both button and
 * text for their dimming to match. SubmitStatedTextButton works differently: it takes its enabled
 * state and dimming from a UIObjectState and swaps its label for a progress spinner while loading.
 */
package com.selnebex.cpv.redesigned.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.selnebex.cpv.redesigned.presentation.core.extensions.isActive
import com.selnebex.cpv.redesigned.presentation.core.extensions.isNotInactive
import com.selnebex.cpv.redesigned.presentation.core.extensions.pxToDp
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.theme.BGrey70
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial40
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial700
import com.selnebex.cpv.redesigned.presentation.theme.White

/**
 * The disabled colors are the given colors at 0.7 alpha, so a disabled button keeps its hue and
 * only fades.
 */
@Composable
fun FilledTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backgroundColor: Color = BlueMaterial500,
    contentColor: Color = White,
    content: @Composable RowScope.() -> Unit
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = MaterialTheme.shapes.small,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        disabledBackgroundColor = backgroundColor.copy(alpha = 0.7f),
        disabledContentColor = contentColor.copy(alpha = 0.7f),
    ),
    content = content
)

@Composable
fun FilledButtonText(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) = Text(
    text = text,
    modifier = modifier,
    color = White.copy(alpha = if (enabled) 1f else 0.7f),
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.subtitle1
)

/**
 * Background alpha is computed from enabled here because textButtonColors takes a single
 * background color for both states. Only the content color has a separate disabled variant.
 */
@Composable
fun UnfilledTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = MaterialTheme.shapes.small,
    colors = ButtonDefaults.textButtonColors(
        backgroundColor = BlueMaterial40.copy(alpha = if (enabled) 1f else 0.7f),
        contentColor = BlueMaterial500,
        disabledContentColor = BlueMaterial500.copy(alpha = 0.7f)
    ),
    content = content
)

@Composable
fun UnfilledButtonText(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) = Text(
    text = text,
    modifier = modifier,
    color = BlueMaterial500.copy(alpha = if (enabled) 1f else 0.7f),
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.subtitle1
)

/**
 * Uses a clickable Surface with a transparent color rather than TextButton, so no ButtonDefaults
 * color scheme applies. The content is centered in a Row instead.
 */
@Composable
fun TransparentTextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) = Surface(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = MaterialTheme.shapes.small,
    color = Color.Transparent
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * Unlike the other text composables, the color can be chosen. Whatever color is passed gets the
 * same 1f or 0.7f alpha.
 */
@Composable
fun TransparentButtonText(
    text: String,
    color: Color = BGrey70,
    enabled: Boolean = true,
    modifier: Modifier = Modifier
) = Text(
    text = text,
    modifier = modifier,
    color = color.copy(alpha = if (enabled) 1f else 0.7f),
    fontWeight = FontWeight.Normal,
    textAlign = TextAlign.Center,
    style = MaterialTheme.typography.subtitle1
)

/**
 * Clicks are enabled only when isActive() holds for buttonState. The background and label dim to
 * 0.7 alpha only when isNotInactive() is false. The Loading state shows a spinner in place of the
 * label.
 */
@Composable
fun SubmitStatedTextButton(
    onClick: () -> Unit,
    text: String,
    buttonState: UIObjectState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BlueMaterial700,
    textColor: Color = White
) {
    // Holds the button's last measured size in pixels; onGloballyPositioned updates it after
    // layout. It starts at IntSize.Zero until the first layout.
    val textButtonSize = remember { mutableStateOf(IntSize.Zero) }
    val active = buttonState.isActive()

    // The enabled and disabled backgrounds get the same alpha rule, so a state that is disabled
    // but not inactive still shows the full background color.
    TextButton(
        onClick = onClick,
        modifier = modifier.onGloballyPositioned { textButtonSize.value = it.size },
        enabled = active,
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor.copy(alpha = if (buttonState.isNotInactive()) 1f else 0.7f),
            disabledBackgroundColor = backgroundColor.copy(alpha = if (buttonState.isNotInactive()) 1f else 0.7f)
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 14.dp)
    ) {
        when (buttonState) {
            UIObjectState.Loading -> {
                // Spinner side is the measured height in dp minus 28dp, the 14dp top and bottom
                // content padding. For example, a 48dp-tall button gives a 20dp spinner.
                CircularProgressIndicator(
                    modifier = Modifier.size(textButtonSize.value.height.pxToDp().dp - 28.dp),
                    color = textColor,
                )
            }
            else -> {
                // fillMaxWidth lets TextAlign.Center center the label across the button's full
                // width.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor.copy(alpha = if (buttonState.isNotInactive()) 1f else 0.7f),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}
