/*
 * Compose building blocks for entry screens: a labeled text input, a variant of it that also shows
 * a validation message, and a checkbox drawn on a clickable surface. Both input fields build the
 * same full-width, 52 dp InputField and hand it to DefaultLabeledContentWrapper, which adds a
 * styled label through LabeledInputField. Only the validated variant fills the supporting slot.
 * Every component is stateless: callers own the text and checked state and must feed updated
 * values back in from the callbacks.
 */
package com.selnebex.cpv.redesigned.presentation.screens.entry.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.redesigned.presentation.components.InputField
import com.selnebex.cpv.redesigned.presentation.components.LabeledInputField
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationItem
import com.selnebex.cpv.redesigned.presentation.screens.entry.registration.items.ValidationStatus
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial100
import com.selnebex.cpv.redesigned.presentation.theme.white
import com.selnebex.cpv.redesigned.presentation.theme.yellowWarning

/**
 * The field shows only the value it is given, so the caller must pass the text from onValueChanged
 * back as value or typing has no visible effect. The modifier goes to the labeled wrapper, not to
 * the inner input, whose size is fixed here.
 */
@Composable
fun EntryLabeledInputField(
    label: String,
    value: String,
    onValueChanged: (String) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    DefaultLabeledContentWrapper(
        label = label,
        modifier = modifier,
        content = {
            InputField(
                value = value,
                onValueChanged = onValueChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                isEnabled = isEnabled,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions
            )
        }
    )
}

/**
 * The shown text comes from validationItem.value rather than a separate value parameter. The
 * message comes from running the converter on validationItem.validationStatus. The converter is
 * composable and runs during composition, and a null result means no message for that status.
 */
@Composable
fun ValidatedInputField(
    label: String,
    validationItem: ValidationItem,
    validationStatusConverter: @Composable (ValidationStatus) -> String?,
    onValueChanged: (String) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // The supporting slot is always passed as a non-null lambda, even when the converter returns
    // null. In that case the slot is still there but emits nothing.
    DefaultLabeledContentWrapper(
        label = label,
        modifier = modifier,
        content = {
            InputField(
                value = validationItem.value,
                onValueChanged = onValueChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                isEnabled = isEnabled,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions
            )
        },
        supportingContent = {
            validationStatusConverter(validationItem.validationStatus)?.let { validationMessage ->
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = validationMessage,
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    letterSpacing = 0.sp,
                    color = yellowWarning
                )
            }
        }
    )
}

/**
 * Adds only the label styling (14 sp, blueMaterial100). Content and supportingContent are passed
 * through unchanged, and the null default is what EntryLabeledInputField relies on to have no
 * supporting slot.
 */
@Composable
fun DefaultLabeledContentWrapper(
    label: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    supportingContent: (@Composable () -> Unit)? = null
) {
    LabeledInputField(
        modifier = modifier,
        label = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = label,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.25.sp,
                color = blueMaterial100
            )
        },
        content = content,
        supportingContent = supportingContent
    )
}

/**
 * checkColor defaults to the borderColor argument actually passed, so setting borderColor to a new
 * colour also tints the check unless checkColor is given as well.
 */
@Composable
fun SurfaceCheckBox(
    isChecked: Boolean,
    onCheckClicked: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    borderWidth: Dp = 1.dp,
    borderColor: Color = white,
    checkColor: Color = borderColor,
) {
    // The whole surface is the click target, and a click only calls onCheckClicked, so the caller
    // must flip isChecked itself.
    Surface(
        onClick = onCheckClicked,
        modifier = modifier,
        shape = shape,
        color = color,
        border = BorderStroke(
            width = borderWidth,
            color = borderColor
        )
    ) {
        // When unchecked, only the fill and border are drawn.
        if (isChecked)
            // The icon fills the surface minus 2 dp on each side, so a 20 dp box gives a 16 dp
            // check mark.
            Icon(
                Icons.Sharp.Check,
                contentDescription = "check box checked icon",
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxSize(),
                tint = checkColor,
            )
    }
}
