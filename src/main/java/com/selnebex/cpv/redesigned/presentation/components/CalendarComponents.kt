package com.selnebex.cpv.redesigned.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.DateFormatUtils
import com.selnebex.cpv.redesigned.presentation.entities.UIDaysOfWeek
import com.selnebex.cpv.redesigned.presentation.entities.UISize
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.blue50
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.mainDark

import java.time.LocalDate

@Composable
fun <T> CalendarView(
    calendarState: LoadingState<CalendarState<T>>,
    month: LocalDate,
    canGoToPreviousMonth: Boolean,
    onPreviousMonthClick: () -> Unit,
    onNextMonthClick: () -> Unit,
    onRefreshCalendar: () -> Unit,
    modifier: Modifier = Modifier,
    size: UISize = UISize(32.dp),
    header: (@Composable ColumnScope.() -> Unit)? = null,
    dayComponent: @Composable RowScope.(T) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        MonthsSwitcher(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            month = month,
            canGoToPreviousMonth = canGoToPreviousMonth,
            onPreviousMonthClick = onPreviousMonthClick,
            onNextMonthClick = onNextMonthClick
        )
        header?.invoke(this)

        when (calendarState) {
            LoadingState.Loading -> LoadingIndicator(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 32.dp))

            LoadingState.Error -> DefaultErrorBlock(
                modifier = Modifier.fillMaxWidth(),
                onRefresh = onRefreshCalendar
            )

            is LoadingState.Success -> CalendarGrid(
                calendarDays = calendarState.value.calendarDays,
                modifier = Modifier.fillMaxWidth(),
                size = size,
                dayView = { dayComponent(it) }
            )
        }
    }
}

@Composable
fun <T> CalendarGrid(
    calendarDays: List<T>,
    modifier: Modifier = Modifier,
    size: UISize = UISize(32.dp),
    dayView: @Composable RowScope.(T) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DaysOfWeekView(size = size, modifier = Modifier.fillMaxWidth())

        calendarDays.chunked(UIDaysOfWeek.entries.size).forEach { calendarDaysSlice ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                calendarDaysSlice.forEach { day ->
                    dayView(day)
                }
            }
        }
    }
}

val dayViewTextStyle = TextStyle(
    color = blueMaterial500,
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    letterSpacing = (-1).sp,
    lineHeight = 16.sp,
    textAlign = TextAlign.Center
)

@Composable
fun DayView(
    day: LocalDate,
    onClick: () -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    shape: Shape = CircleShape,
    enabled: Boolean = true,
    style: TextStyle = dayViewTextStyle
) {

    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = color
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = DateFormatUtils.formatToCalendarDay(day),
                modifier = Modifier.align(Alignment.Center),
                style = style
            )
        }
    }
}

@Composable
fun LegendLabel(
    label: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Box(
            modifier = Modifier
                .background(color, CircleShape)
                .size(9.dp)
        )
        Text(
            text = label,
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 12.sp,
            letterSpacing = 0.sp,
            color = blue30
        )
    }
}

@Composable
private fun MonthsSwitcher(
    month: LocalDate,
    canGoToPreviousMonth: Boolean,
    onNextMonthClick: () -> Unit,
    onPreviousMonthClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = DateFormatUtils.formatToCalendarMonth(month),
            color = mainDark,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.subtitle1
        )
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "calendar show previous month icon",
                modifier = Modifier
                    .requiredSize(12.dp)
                    .rotate(180f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = canGoToPreviousMonth,
                        onClick = onPreviousMonthClick
                    ),
                tint = blueMaterial200.copy(alpha = if (canGoToPreviousMonth) {
                    1f
                } else {
                    0.4f
                })
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "calendar show next month icon",
                modifier = Modifier
                    .requiredSize(12.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onNextMonthClick
                    ),
                tint = blueMaterial200
            )
        }
    }
}

@Composable
private fun DaysOfWeekView(
    size: UISize,
    modifier: Modifier = Modifier,
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UIDaysOfWeek.entries.forEach {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .size(size.width, size.height)
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = stringResource(it.shortName),
                    fontSize = 16.sp,
                    lineHeight = 18.sp,
                    letterSpacing = (-1).sp,
                    color = blue50
                )
            }
        }
    }
}
