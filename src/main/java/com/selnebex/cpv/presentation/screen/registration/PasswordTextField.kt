/*
 * A remembered flag, false at first, picks both the trailing icon and the visual transformation:
 * while false the text is masked by PasswordVisualTransformation and the icon is VisibilityOff.
 * Tapping the icon flips the flag. The caller owns the text: it gets each edit through
 * onValueChange and must pass it back as text for the field to change.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Password field with a visibility toggle, like ConfirmPasswordTextField but with no comparison;
 * Next moves on to the confirmation field.
 */
@Composable
fun PasswordTextField(
    text: String,
    hint: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
) {
    // Read during composition, so the onNext lambda can move focus later, when the key is pressed.
    val focusManager = LocalFocusManager.current
    // remember keeps the flag across recompositions only, so it resets to hidden when the field
    // leaves composition or the activity is recreated.
    val passwordVisibility = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        // NumberPassword brings up a digit keyboard; onNext moves focus with FocusDirection.Down
        // to the next field below in the layout. isError only changes the field's colors, since no
        // error text is shown here.
        OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            label = { Text(text = hint, fontSize = 16.sp) },
            trailingIcon = {
                val image = if (passwordVisibility.value)
                    Icons.Filled.Visibility
                else Icons.Filled.VisibilityOff
                IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                    // The second, unnamed argument is the icon's contentDescription.
                    Icon(
                        imageVector = image,
                        "Visibility",
                        tint = Color.DarkGray
                    )
                }
            },
            isError = isError,
            visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            singleLine = true
        )
    }
}
