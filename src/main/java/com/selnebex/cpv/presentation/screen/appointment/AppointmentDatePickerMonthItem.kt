/*
 * Renders one month row of a lazy date-picker list as centered, clickable text that reports its
 * month to onMonthSelected. A one-pixel primary-colored divider follows each month except the
 * last.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary

@Composable
fun LazyItemScope.AppointmentDatePickerMonthItem(
    items: List<AppointmentMonth>,
    index: Int,
    onMonthSelected: (AppointmentMonth) -> Unit,
    availableMonths: List<AppointmentMonth>,
) {
    // The index must be within items, or this lookup throws.
    val month = items[index]
    // Keying remember on both the callback and the month reuses the click lambda across
    // recompositions and rebuilds it when either one changes.
    val onClick =
        remember(onMonthSelected, month) {
            { onMonthSelected(month) }
        }
    Text(
        text = month.uiRepresentation,
        modifier =
            Modifier
                .width(250.dp)
                .clickable(
                    onClick = onClick,
                )
                .padding(horizontal = 16.dp)
                .padding(vertical = 12.dp),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
    // Divider between months, left out after the last one.
    if (availableMonths.lastOrNull() != month) {
        // The last-month check compares against availableMonths rather than items using equals. If
        // the last entry of items is not the last available month, a divider still follows it.
        Spacer(
            modifier =
                Modifier
                    .background(colorPrimary)
                    .height(1.dp)
                    .width(150.dp),
        )
    }
}
