/*
 * Shows the driving time-slot step: the screen collects the view model's UI state, hands it to
 * stateless content, and forwards its one-shot navigation effect to the caller. The content shows
 * the trainer card once it loads, then a card with the stage indicator, a dropdown of available
 * slots and a confirm button. Picking a slot sends a SelectTimeSlot event with the slot's Instant,
 * and the new selection comes back through state. The confirm button sends ConfirmChosenTime, and
 * the view model answers with a NavigateToNextStage effect that carries the driving and optional
 * trainer forward.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.driving.AvailableDriving
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.ScreenTitleTopBar
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.StageIndicator
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerCard
import com.selnebex.cpv.redesigned.presentation.screens.driving.timeslots.items.TimeSlotsItem
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.Blue30
import com.selnebex.cpv.redesigned.presentation.theme.MainDark

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant

private const val STAGES_BEFORE_END = 1

@Composable
fun DrivingTimeSlotsScreen(
    model: DrivingTimeSlotsViewModel = hiltViewModel(),
    onNavigateToNextStage: (AvailableDriving, TrainerItem?) -> Unit,
    onNavigateBack: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates are not drawn while
    // the screen is off-screen.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Keyed on the model, so the effect collector starts once per view model instance.
    // launchIn(this) ties it to the effect's scope, which is cancelled when the screen leaves
    // composition.
    LaunchedEffect(model) {
        model.effect.onEach { effect ->
            when (effect) {
                is DrivingTimeSlotsContract.Effect.NavigateToNextStage ->
                    onNavigateToNextStage(effect.availableDriving, effect.trainer)
            }
        }.launchIn(this)
    }

    // The content gets only state and callbacks, so it can be shown without a view model; every
    // user action goes back as an event through model::setEvent.
    DrivingTimeSlotsContent(
        state = state,
        onSetEvent = model::setEvent,
        onNavigateBack = onNavigateBack
    )
}

@Composable
private fun DrivingTimeSlotsContent(
    state: DrivingTimeSlotsContract.State,
    onSetEvent: (DrivingTimeSlotsContract.Event) -> Unit,
    onNavigateBack: () -> Unit
) {
    Column(
        modifier= Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenTitleTopBar(
            screenTitle = stringResource(R.string.drivings_stages_screen_label),
            onNavigateBack = onNavigateBack
        )

        // Only a loaded trainer gets a card. While loading or after an error nothing is drawn
        // here, and the slots card moves up to sit under the top bar.
        state.trainerState.let {
            when (it) {
                is LoadingState.Success -> TrainerCard(
                    avatarUrl = it.value.avatarUrl,
                    fullName = it.value.fullName,
                    firstName = it.value.firstName,
                    secondName = it.value.secondName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
                LoadingState.Loading,
                LoadingState.Error -> Unit
            }
        }

        // The slot list, the selection and the button's enabled flag all come from the one
        // timeSlots sub-state, so they stay consistent with each other.
        SlotsCard(
            availableTimeSlots = state.timeSlots.availableTimeSlots,
            selectedTimeSlot = state.timeSlots.selectedTimeSlot,
            isNextStageButtonAvailable = state.timeSlots.isNextStageButtonAvailable,
            onSetEvent = onSetEvent,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Builds the slot-picking card. It holds no state of its own and only turns clicks into contract
 * events.
 */
@Composable
private fun SlotsCard(
    availableTimeSlots: List<TimeSlotsItem.TimeSlot>,
    selectedTimeSlot: TimeSlotsItem.TimeSlot?,
    isNextStageButtonAvailable: Boolean,
    onSetEvent: (DrivingTimeSlotsContract.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        shape = MaterialTheme.shapes.medium,
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This card is the second of the three stages.
            StageIndicator(
                stage = 2,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = stringResource(R.string.driving_time_slots_choose_time_label),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Normal,
                color = MainDark
            )

            // With an empty slot list the card shows only the stage indicator and the prompt text.
            // No dropdown or next button is offered.
            if (availableTimeSlots.isNotEmpty()) {
                TimeSlotsDropDownLabel(
                    list = availableTimeSlots,
                    slot = selectedTimeSlot,
                    onValueChange = { onSetEvent(DrivingTimeSlotsContract.Event.SelectTimeSlot(it)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                )

                // Stays clickable only while the state says the next stage is allowed; that rule
                // is decided in the view model, not here.
                FilledTextButton(
                    onClick = { onSetEvent(DrivingTimeSlotsContract.Event.ConfirmChosenTime) },
                    enabled = isNextStageButtonAvailable,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                ) {
                    // Gets the same enabled flag as the button so the label can be styled to match
                    // the disabled state.
                    FilledButtonText(
                        text = stringResource(R.string.drivings_next_stage_button_label),
                        enabled = isNextStageButtonAvailable,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}

/**
 * Opt-in is needed because ExposedDropdownMenuBox and its menu are experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TimeSlotsDropDownLabel(
    list: List<TimeSlotsItem.TimeSlot>,
    slot: TimeSlotsItem.TimeSlot?,
    onValueChange: (Instant) -> Unit,
    modifier: Modifier = Modifier
) {
    // Open/closed state is local to this composable and is not hoisted, so it resets to closed
    // whenever the dropdown leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // The arrow icon is turned 90 degrees while closed and -90 degrees while open, so each toggle
    // animates a half turn.
    val animatedIconDegree by animateFloatAsState(
        targetValue = if (expanded) -90f else 90f,
        label = "time slots drop down icon rotation degrees"
    )

    // Any tap on the anchor flips the menu between open and closed.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
    ) {
        Surface(
            border = BorderStroke(1.dp, BlueMaterial500),
            shape = MaterialTheme.shapes.small,
            modifier = modifier
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // With no selection yet, the anchor shows empty text instead of a placeholder.
                Text(
                    text = slot?.formatedTime ?: "",
                    style = MaterialTheme.typography.subtitle1,
                    fontWeight = FontWeight.Normal,
                    color = MainDark,
                    modifier = Modifier.weight(1f)
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = "slots dropdown label icon",
                    tint = BlueMaterial200,
                    modifier = Modifier
                        .requiredSize(12.dp)
                        .rotate(animatedIconDegree)
                )
            }
        }

        // Height is capped at 250dp so a long slot list does not cover the whole screen.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .heightIn(max = 250.dp)
                .border(
                    width = 1.dp,
                    color = BlueMaterial500,
                    shape = MaterialTheme.shapes.medium
                )
        ) {
            // A click reports only the slot's Instant, not the item itself. The highlighted slot
            // then comes back as the slot parameter once the view model updates state, and the
            // menu closes right away.
            list.forEachIndexed { index, value ->
                DropdownMenuItem(
                    onClick = {
                        onValueChange(value.time)
                        expanded = false
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = value.formatedTime,
                        style = MaterialTheme.typography.subtitle1,
                        fontWeight = FontWeight.Normal,
                        color = MainDark,
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                // Dividers go only between items. For example, 3 slots give dividers after index 0
                // and 1, and none after index 2.
                if (index < list.size - 1)
                    Divider(
                        color = Blue30,
                        modifier = Modifier.fillMaxWidth()
                    )
            }
        }
    }
}
