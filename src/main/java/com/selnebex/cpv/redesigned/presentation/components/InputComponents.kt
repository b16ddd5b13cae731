package com.selnebex.cpv.redesigned.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.MainDark
import com.selnebex.cpv.redesigned.presentation.theme.White

/**
 * Single-line text field drawn in an [InputFieldBody]: the leading and trailing slots sit around
 * the text. The height comes from the modifier (the screens give 52dp).
 */
@Composable
fun InputField(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    singleLine: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // The decoration box is filled with the body, so the size set by the modifier is the white
    // box's size. A disabled field's text is drawn at 0.6 alpha.
    BasicTextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        enabled = isEnabled,
        singleLine = singleLine,
        textStyle = MaterialTheme.typography.subtitle1.copy(
            color = MainDark.copy(alpha = if (isEnabled) 1f else 0.6f),
            fontWeight = FontWeight.Normal
        ),
        cursorBrush = SolidColor(BlueMaterial500),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        decorationBox = { innerTextField ->
            InputFieldBody(
                modifier = Modifier.fillMaxSize(),
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                inputField = innerTextField
            )
        }
    )
}

/**
 * The look of an input field without the text editing: a white rounded box with optional leading
 * and trailing slots; inputField fills the space between them.
 */
@Composable
fun InputFieldBody(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    inputField: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = White
    ) {
        // Icons and text are centred vertically; the text box is weighted, so it takes all the
        // width the icons leave.
        Row(verticalAlignment = Alignment.CenterVertically) {
            leadingIcon?.invoke()
            // There is 12dp on each side of the text. The leading slot gets no padding, so a block
            // like InputFieldLeadingIconWithBorder sits flush with the rounded edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                inputField()
            }
            // The 12dp end padding is added only with a trailing icon; without one, the text box's
            // own 12dp is the gap.
            if (trailingIcon != null) {
                Box(modifier = Modifier.padding(end = 12.dp)) {
                    trailingIcon()
                }
            }
        }
    }
}

/**
 * Column of label, field and an optional supporting content (e.g. a validation message) below it.
 */
@Composable
fun LabeledInputField(
    label: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null
) {
    // There is 4dp between rows; a null supportingContent adds no row and no extra gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        label()
        content()
        supportingContent?.invoke()
    }
}

/**
 * Clickable icon for the end of a field; taps are ignored and the icon is dimmed when not enabled.
 * Color.Unspecified keeps the drawable's own colours.
 */
@Composable
fun InputFieldTrailingIcon(
    @DrawableRes imageVectorRes: Int,
    tint: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.5f),
        contentAlignment = Alignment.Center
    ) {
        // No content description, so the icon gives accessibility services no label of its own.
        Icon(
            painter = painterResource(id = imageVectorRes),
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Leading block of a field: a white icon on a block of containerColor, which sets it off from the
 * text like a border.
 */
@Composable
fun InputFieldLeadingIconWithBorder(
    @DrawableRes resId: Int,
    containerColor: Color,
    modifier: Modifier = Modifier
) {
    // Background comes before padding, so the colour also fills the 14dp sides: the block is 52dp
    // wide, 14 + 24 + 14.
    Box(
        modifier = modifier
            .background(containerColor)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = resId),
            contentDescription = null,
            tint = White,
            modifier = Modifier.size(24.dp)
        )
    }
}
