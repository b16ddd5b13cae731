/*
 * Builds rounded Compose dialogs and the shared pieces they are made of.
 * TwoButtonsConfirmationDialog fills the title, caption and button slots of
 * RoundedConfirmationDialog with DialogTitle, DialogGreyCaptionText and DialogButtonsRow. The row
 * builds its buttons from DialogConsentButton and DialogRejectButton, which are colour presets
 * over DialogButton and fall back to string resources when no label is given. Each button in the
 * row ends by calling onDismiss, and the dialog stays on screen until the caller stops composing
 * it in response.
 */
package com.selnebex.cpv.redesigned.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial40
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.mainRed
import com.selnebex.cpv.redesigned.presentation.theme.redMaterial50

@Composable
fun TwoButtonsConfirmationDialog(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    confirmButtonText: String? = null,
    rejectButtonText: String? = null,
    onConfirm: (() -> Unit)? = null,
    additionalContent: @Composable (() -> Unit)? = null
) {
    // onConfirm is not forwarded here, so a back press or a tap outside runs only onDismiss, and
    // confirming happens only through the consent button.
    RoundedConfirmationDialog(
        modifier = modifier,
        onDismiss = onDismiss,
        buttons = {
            DialogButtonsRow(
                modifier = Modifier.padding(top = 8.dp),
                onDismiss = onDismiss,
                confirmButtonText = confirmButtonText,
                rejectButtonText = rejectButtonText,
                onConfirm = onConfirm
            )
        },
        title = {
            DialogTitle(
                modifier = Modifier.padding(top = 16.dp),
                title = title
            )
        },
        text = if (text != null || additionalContent != null) {
            {
                // The caption and any extra content stack in this one slot. When both are null the
                // whole slot is passed as null, so the column adds no empty 16dp gap for it.
                if (text != null) DialogGreyCaptionText(text = text)
                additionalContent?.invoke()
            }
        } else null
    )
}

@Composable
fun DialogButtonsRow(
    onDismiss: () -> Unit,
    confirmButtonText: String?,
    rejectButtonText: String?,
    onConfirm: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Without onConfirm only the reject button is drawn, and its weight(1f) makes it fill the
        // whole row. With both buttons, each gets half of the width left after the 10dp gap.
        if (onConfirm != null) {
            // The consent click runs the caller's onConfirm first and onDismiss second, so the
            // action always runs before the dismiss callback.
            DialogConsentButton(
                modifier = Modifier
                    .weight(1f)
                    .height(40.dp),
                onClick = {
                    onConfirm()
                    onDismiss()
                },
                text = confirmButtonText
            )
        }

        DialogRejectButton(
            modifier = Modifier
                .weight(1f)
                .height(40.dp),
            onClick = onDismiss,
            text = rejectButtonText
        )
    }
}

@Composable
fun RoundedConfirmationDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    onConfirm: (() -> Unit)? = null,
    buttons: (@Composable (ColumnScope.() -> Unit))? = null,
    title: (@Composable (ColumnScope.() -> Unit))? = null,
    text: (@Composable (ColumnScope.() -> Unit))? = null
) {
    // Dismiss requests such as a back press or a tap outside invoke onConfirm when it is given and
    // then onDismiss, so passing onConfirm here makes dismissing count as confirming. Slots are
    // drawn in the order title, text, buttons, and spacedBy puts 16dp only between the slots that
    // emit content.
    Dialog(
        onDismissRequest = {
            onConfirm?.invoke()
            onDismiss()
        },
        content = {
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(20.dp),
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        content = {
                            title?.invoke(this)
                            text?.invoke(this)
                            buttons?.invoke(this)
                        }
                    )
                }
            )
        }
    )
}

@Composable
fun DialogTitle(
    title: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    // The explicit colour and fontSize override those from subtitle1, while the other attributes,
    // such as weight and font family, still come from the theme style.
    Text(
        modifier = modifier,
        text = title,
        textAlign = textAlign,
        color = mainDark,
        fontSize = 20.sp,
        style = MaterialTheme.typography.subtitle1,
    )
}

@Composable
fun DialogGreyCaptionText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = blue30,
        fontSize = 11.sp,
        style = MaterialTheme.typography.caption,
    )
}

/**
 * This has the same styling as the String overload but accepts styled text. Colours set on
 * individual spans take precedence over the grey colour for those ranges.
 */
@Composable
fun DialogGreyCaptionText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        color = blue30,
        fontSize = 11.sp,
        style = MaterialTheme.typography.caption,
    )
}

@Composable
fun DialogConsentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    // A null text falls back to the localized confirm label, and the red colour pair marks the
    // consent action.
    DialogButton(
        modifier = modifier,
        buttonText = text ?: stringResource(id = R.string.alert_confirm_button_label),
        onClick = onClick,
        backgroundColor = redMaterial50,
        textColor = mainRed
    )
}

@Composable
fun DialogRejectButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    // A null text falls back to the localized reject label, and the blue colour pair sets this
    // button apart from the red consent button.
    DialogButton(
        modifier = modifier,
        buttonText = text ?: stringResource(id = R.string.alert_reject_button_label),
        onClick = onClick,
        backgroundColor = blueMaterial40,
        textColor = blueMaterial500
    )
}

@Composable
fun DialogButton(
    onClick: () -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = redMaterial50,
    textColor: Color = mainRed,
) {
    // Only the background goes through textButtonColors. textColor is set directly on the Text, so
    // it overrides the content colour the button would otherwise supply.
    TextButton(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        onClick = onClick,
        colors = ButtonDefaults.textButtonColors(backgroundColor = backgroundColor),
        content = {
            Text(
                text = buttonText,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle1,
                color = textColor
            )
        }
    )
}

/**
 * This draws a circular red-tinted clickable surface with the close icon in it; its size comes only
 * from the modifier, so callers must set one for it to be visible.
 */
@Composable
fun DialogCloseButton(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = redMaterial50,
        onClick = onClose
    ) {
        // The Box only centres the icon, and clicks are handled by the enclosing Surface across
        // the whole circle.
        Box(contentAlignment = Alignment.Center) {
            ComposableSingletonsDialogComponentsKt.dialogCloseIcon()
        }
    }
}
