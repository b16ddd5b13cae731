/*
 * Renders the schedule time slots screen with Jetpack Compose. The entry composable collects the
 * view model's UI state in a lifecycle-aware way and hands it to a content tree that receives only
 * state and callbacks. That content is a lazy column with a date label, a legend of slot states,
 * and one entry per slot keyed by its uuid. Slot cards show a coloured state bar, optional user,
 * category and comment lines, and a star row when a rating is present. slotStateColor and
 * slotStateText map each TimeSlotState to the colour and label that both the legend and the cards
 * use, so the two always agree.
 */
package com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Star
import androidx.compose.material.icons.sharp.StarBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.ScheduleTimeSlotsStateItem
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.TimeSlotState
import com.selnebex.cpv.redesigned.presentation.screens.schedule.timeslots.items.TimeSlotType
import com.selnebex.cpv.redesigned.presentation.theme.blue30
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial600
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.mainRed
import com.selnebex.cpv.redesigned.presentation.theme.mainYellow
import com.selnebex.cpv.redesigned.presentation.theme.mediumShapeSize
import com.selnebex.cpv.redesigned.presentation.theme.ticketSuccessGreen
import com.selnebex.cpv.redesigned.presentation.theme.vividOrange
import com.selnebex.cpv.redesigned.presentation.theme.white
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun ScheduleTimeSlotsScreen(
    onNavigateBack: () -> Unit,
    viewModel: ScheduleTimeSlotsViewModel = hiltViewModel()
) {
    // Collection stops while the lifecycle is below STARTED and resumes when it returns, so a
    // backgrounded screen does not keep receiving state updates.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on the view model, so collection restarts only when a different instance is supplied.
    // launchIn(this) runs it in the effect's scope, which is cancelled when this composable leaves
    // composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.effect.onEach { }.launchIn(this)
    }
    // Events go up through the setEvent method reference, and state comes down as a plain value.
    ScheduleTimeSlotsScreenContent(
        state = viewState,
        onEvent = viewModel::setEvent,
        onNavigateBack = onNavigateBack,
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
private fun ScheduleTimeSlotsScreenContent(
    state: ScheduleTimeSlotsContract.State,
    onEvent: (ScheduleTimeSlotsContract.Event) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        // Only the timeSlotsState part of the screen state reaches the list.
        TimeSlotsList(
            state = state.timeSlotsState,
            onSlotClick = {},
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Paints a surface-coloured shape whose default rounds only the top corners by mediumShapeSize.
 * Callers can pass any other shape.
 */
@Composable
private fun TimeSlotsBorder(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(topStart = mediumShapeSize, topEnd = mediumShapeSize)
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = MaterialTheme.colors.surface
    ) {

    }
}

@Composable
private fun TimeSlotsList(
    state: ScheduleTimeSlotsStateItem,
    onSlotClick: (ScheduleTimeSlotItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium
    ) {
        // Items are separated by 16dp, and the list content is inset 16dp at the sides and 24dp at
        // the top and bottom.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keys must be unique across the whole LazyColumn, so these fixed strings must never
            // equal a slot uuid.
            item(key = "time slots date label") {
                TimeSlotDateLabel(state = state)
            }

            item(key = "slot states legend") {
                SlotsStateLegend()
            }

            // Keying by uuid keeps each slot's composition tied to that slot when the list changes
            // order. Two slots with the same uuid would make the LazyColumn throw. contentType
            // lets compositions be reused between slots of the same runtime class. The item lambda
            // ignores the slot and passes TimeSlotsListItem the whole list plus the index.
            itemsIndexed(
                items = state.slots,
                key = { _, slot -> slot.uuid },
                contentType = { _, slot -> slot::class }
            ) { index, _ ->
                TimeSlotsListItem(
                    items = state.slots,
                    index = index,
                    onSlotClick = onSlotClick
                )
            }
        }
    }
}

/**
 * Lays the legend out as two columns of two: Open above Finished, and Assigned above Closed.
 * Canceled has no entry of its own, because it shares Closed's colour and label.
 */
@Composable
internal fun SlotsStateLegend(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        SlotStatesPair(
            firstState = TimeSlotState.Open,
            secondState = TimeSlotState.Finished
        )
        SlotStatesPair(
            firstState = TimeSlotState.Assigned,
            secondState = TimeSlotState.Closed
        )
    }
}

/**
 * The text gets one quarter and the divider three quarters of the width left after the 8dp gap.
 * For example, a 408dp row leaves 400dp, which gives 100dp of text and 300dp of line.
 */
@Composable
internal fun TimeLabel(
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = blue30,
            fontSize = 12.sp,
            lineHeight = 14.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )

        Divider(
            modifier = Modifier.weight(3f),
            color = blue30
        )
    }
}

/**
 * A weight-1 spacer before a weight-3 card follows the same 1:3 split as TimeLabel, so the card
 * lines up under the divider when both rows are the same width. The card is always enabled.
 */
@Composable
internal fun SlotLabel(
    slot: ScheduleTimeSlotItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        Spacer(modifier = Modifier.weight(1f))

        SlotDataLabel(
            modifier = Modifier.weight(3f),
            slot = slot,
            onClick = onClick,
            enabled = true
        )
    }
}

@Composable
private fun SlotStatesPair(
    firstState: TimeSlotState,
    secondState: TimeSlotState,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SlotStateLegend(
            state = firstState
        )

        SlotStateLegend(
            state = secondState
        )
    }
}

@Composable
private fun SlotStateLegend(
    state: TimeSlotState,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(slotStateColor(state), CircleShape)
        )

        Text(
            text = slotStateText(state),
            color = blue30,
            fontSize = 10.sp,
            lineHeight = 12.sp,
            letterSpacing = 0.sp,
            fontWeight = FontWeight.W600
        )
    }
}

/**
 * A clickable bordered card. An 8dp bar coloured by the slot state stretches to the row's height,
 * the description takes whatever width remains, and the rating sits at the end.
 */
@Composable
private fun SlotDataLabel(
    slot: ScheduleTimeSlotItem,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        color = white,
        border = BorderStroke(1.dp, blue30)
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(8.dp)
                    .background(slotStateColor(slot.state), MaterialTheme.shapes.medium)
            )

            SlotDescription(
                modifier = Modifier.weight(1f),
                userName = slot.userName,
                categoryName = slot.categoryName,
                comment = slot.comment
            )

            // The star row is only drawn when the slot has a rating. Without one, the description
            // gets the full remaining width.
            slot.rating?.let { rating ->
                SlotRatingView(
                    modifier = Modifier.fillMaxHeight(),
                    rating = rating
                )
            }
        }
    }
}

/**
 * Each line appears only when its value is non-null. An empty string still draws a blank Text,
 * which takes up its line height plus the 4dp spacing. When all three values are null, the column
 * is empty.
 */
@Composable
private fun SlotDescription(
    userName: String?,
    categoryName: String?,
    comment: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        userName?.let {
            Text(
                text = it,
                color = mainDark,
                fontSize = 12.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.W700
            )
        }

        categoryName?.let {
            Text(
                text = it,
                color = blue30,
                fontSize = 10.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W600,
                textDecoration = TextDecoration.Underline
            )
        }

        comment?.let {
            Text(
                text = it,
                color = blue30,
                fontSize = 9.sp,
                lineHeight = 10.sp
            )
        }
    }
}

@Composable
private fun SlotRatingView(
    rating: Int,
    modifier: Modifier = Modifier
) {
    // The stars are laid out side by side in a Row, vertically centered.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Star i is filled when i is at most the rating. A rating of 3 fills stars 1 to 3 and
        // outlines the rest. Any rating above the maximum fills every star, and zero or a negative
        // rating outlines them all.
        for (i in 1..ScheduleTimeSlotsViewModel.MAX_SLOT_RATING) {
            val imageVector = if (i <= rating) Icons.Sharp.Star else Icons.Sharp.StarBorder

            // Every star is 4dp and carries the same content description.
            Icon(
                imageVector = imageVector,
                contentDescription = "slot rating icon",
                modifier = Modifier.size(4.dp),
                tint = mainYellow
            )
        }
    }
}

/**
 * The when has no else branch, so adding a TimeSlotState value will not compile until it is mapped
 * here. Closed and Canceled share the same red.
 */
fun slotStateColor(slotState: TimeSlotState): Color {
    return when (slotState) {
        TimeSlotState.Open -> ticketSuccessGreen
        TimeSlotState.Assigned -> vividOrange
        TimeSlotState.Finished -> blueMaterial600
        TimeSlotState.Closed -> mainRed
        TimeSlotState.Canceled -> mainRed
    }
}

/**
 * It must be called from composition, because stringResource reads the current resources. Canceled
 * shows the same label as Closed, which matches its shared colour.
 */
@Composable
fun slotStateText(slotState: TimeSlotState): String {
    return stringResource(
        when (slotState) {
            TimeSlotState.Open -> R.string.schedule_time_slots_open_legend_label
            TimeSlotState.Assigned -> R.string.schedule_time_slots_assigned_legend_label
            TimeSlotState.Finished -> R.string.schedule_time_slots_finished_legend_label
            TimeSlotState.Closed -> R.string.schedule_time_slots_closed_legend_label
            TimeSlotState.Canceled -> R.string.schedule_time_slots_closed_legend_label
        }
    )
}
