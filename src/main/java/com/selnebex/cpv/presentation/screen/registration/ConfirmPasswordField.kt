/*
 * Renders a password-confirmation input that reports each edit to the caller and flags a mismatch
 * with the original password. The caller owns the text: each keystroke goes to
 * updateRepeatedPassword, and the new value must come back as repeatedPassword. Local state holds
 * only the show/hide toggle and the mismatch flag. The flag is recomputed on every composition
 * and, together with the caller's isError, decides the field's error styling.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.theme.colorErrorRed

/**
 * The label defaults to empty, so callers must pass labelText to show a caption.
 */
@Composable
fun ConfirmPasswordTextField(
    repeatedPassword: String,
    originalPassword: String,
    modifier: Modifier = Modifier,
    labelText: String = "",
    isError: Boolean = false,
    updateRepeatedPassword: (String) -> Unit,
) {
    // The Done action uses this to clear focus, which takes the field out of editing.
    val focusManager = LocalFocusManager.current
    // Starts as false, so the text is masked until the trailing icon is tapped; each tap flips it.
    val passwordVisibility = remember { mutableStateOf(false) }
    // Set while the repeated password differs from the original one
    val showError = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field keeps no text of its own, so it only shows a change once the caller passes the
        // updated value back in.
        OutlinedTextField(
            value = repeatedPassword,
            onValueChange = updateRepeatedPassword,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = { Text(text = labelText, fontSize = 16.sp) },
            trailingIcon = {
                val image = if (passwordVisibility.value)
                    Icons.Filled.Visibility
                else Icons.Filled.VisibilityOff
                IconButton(onClick = { passwordVisibility.value = !passwordVisibility.value }) {
                    // The content description stays "Visibility" whichever icon is shown.
                    Icon(
                        imageVector = image,
                        "Visibility",
                        tint = Color.DarkGray
                    )
                }
            },
            isError = isError || showError.value,
            visualTransformation = if (passwordVisibility.value) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = true
        )
        // The spacer is always present, so there is an 8dp gap even when no hint is shown.
        Spacer(modifier = Modifier.height(8.dp))
        // A blank entry never counts as a mismatch. With original "1234": "12" shows the hint,
        // while "" or "   " shows nothing.
        if (originalPassword != repeatedPassword && repeatedPassword.isNotBlank()) {
            Text(
                text = stringResource(R.string.password_not_equal),
                color = colorErrorRed,
                modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
                style = MaterialTheme.typography.caption
            )
            // Setting this during composition is what brings the mismatch into isError on the text
            // field above.
            showError.value = true
        } else {
            // The flag clears when the passwords match or the entry is blank.
            showError.value = false
        }
    }
}
