/*
 * Collects the view model's state and, while isLoading is true, shows only ProgressBar. Otherwise
 * it centers a column with a message naming login, a filled button that calls onCheckStatus and a
 * text button that calls onSettings. The view model is read only for that flag; both actions go to
 * the caller's callbacks.
 */
package com.selnebex.cpv.presentation.screen.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

/**
 * Shown while the school has not yet approved the registration of login: the status can be
 * checked again, or the settings opened.
 */
@Composable
fun RegistrationUnconfirmedContent(
    viewModel: RegistrationViewModel,
    login: String,
    onCheckStatus: () -> Unit,
    onSettings: () -> Unit
) {
    // collectAsState recomposes this content on each new state, so the spinner replaces the page
    // as soon as isLoading turns true.
    val state by viewModel.state.collectAsState()
    if (state.isLoading) {
        ProgressBar()
        // Returning early skips the whole column, so neither button can be pressed while isLoading
        // is true.
        return
    }
    // spacedBy with CenterVertically keeps 16 dp between the items and centers the group as a
    // whole in the full-size column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Заявка на регистрацию «$login» ожидает подтверждения автошколой",
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        Button(
            onClick = onCheckStatus,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorPrimary)
        ) {
            Text(text = "Проверить статус", color = Color.White, fontSize = 17.sp)
        }
        TextButton(onClick = onSettings) {
            Text(text = "Настройки", color = colorPrimary, fontSize = 17.sp)
        }
    }
}
