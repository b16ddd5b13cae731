/*
 * Top bars in Jetpack Compose that share a blueMaterial700 background. One RoundedTopBar is a slot
 * container with rounded bottom corners, and the overload that takes a label fills it with an
 * optional back button and a text. BaseTopBar is a flat, square bar whose content goes into a Row.
 * BaseTopBarTitle and BaseTopBarNavigationIcon are parts that callers can place in either bar's
 * content.
 */
package com.selnebex.cpv.redesigned.presentation.baseviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial700

@Composable
fun RoundedTopBar(
    label: String,
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null
) {
    // Passing Color.Transparent as the outer color lets whatever lies behind the bar show through
    // beside the rounded bottom corners.
    RoundedTopBar(
        modifier = modifier,
        color = Color.Transparent
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The back icon is drawn only when onNavigateBack is non-null; with null, the row
            // holds just the label, which then starts at the 8dp padding.
            onNavigateBack?.let { onNavigateBack->
                BaseTopBarNavigationIcon(
                    onClick = onNavigateBack,
                    modifier = Modifier.size(24.dp)
                )
            }

            Text(
                label,
                style = MaterialTheme.typography.subtitle1,
            )
        }

    }
}

@Composable
fun BaseTopBar(
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The modifier goes to the inner Row rather than the Surface, so callers' size and padding
    // shape the content area while the Surface wraps it; the default 0dp elevation draws no
    // shadow.
    Surface(
        color = blueMaterial700,
        elevation = elevation,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            content()
        }

    }
}

@Composable
fun RoundedTopBar(
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    content: @Composable () -> Unit
) {
    // The outer Surface paints the caller's color and the inner one draws the blue bar, so the
    // outer color is what shows in the two 16dp corner cut-outs.
    Surface(
        modifier = modifier,
        color = color
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
            color = blueMaterial700
        ) {
            content()
        }
    }
}


@Composable
fun BaseTopBarTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    // The title is clipped to one line with an ellipsis, so a long title cannot make the bar
    // taller.
    Text(
        text = title,
        modifier = modifier,
        style = MaterialTheme.typography.subtitle1,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}



/**
 * Material marks the clickable onClick overload of Surface as experimental, which is why the
 * opt-in is needed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseTopBarNavigationIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon fills whatever size the modifier gives, so one size sets both the tap area and the
    // icon, for example 24dp in RoundedTopBar; CircleShape makes the click ripple round.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        color = Color.Transparent,
        content = {
            Icon(
                modifier = Modifier.fillMaxSize(),
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null,
            )
        }
    )
}
