/*
 * Shows the last step of booking a driving lesson and sends the user's confirmation to the view
 * model. DrivingConfirmationScreen collects the view model's UI state and its one-off effects.
 * State passes down through DrivingConfirmationContent into AppointmentCard and
 * AppointmentRoundedView, while the create button sends Event.CreateDrivingAppointment back up
 * through setEvent. The outcome arrives later as an effect: success opens a dialog whose dismissal
 * navigates to the root, and creation failure or the weekly limit shows a toast. The dialog flag
 * is local composable state, shared between the effect collector that sets it and the dialog that
 * clears it.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.core.extensions.showToast
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.TwoButtonsConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.ScreenTitleTopBar
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.StageIndicator
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerAvatar
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerLabel
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationContract.Event
import com.selnebex.cpv.redesigned.presentation.screens.driving.confirmation.DrivingConfirmationContract.State
import com.selnebex.cpv.redesigned.presentation.theme.BlueMaterial40
import com.selnebex.cpv.redesigned.presentation.theme.MainDark
import com.selnebex.cpv.redesigned.presentation.theme.MainYellow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun DrivingConfirmationScreen(
    viewModel: DrivingConfirmationViewModel = hiltViewModel(),
    onNavigateToRoot: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // The state is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the content below with the latest trainer and time.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The flag is held with remember, so it lasts as long as this composition; only the success
    // effect sets it to true, and only the dialog's dismiss sets it back to false.
    var isAppointmentCreationDialogVisible by remember {
        mutableStateOf(false)
    }
    // The dialog is composed only while the flag is true. On dismiss the flag is cleared before
    // onNavigateToRoot runs, so a recomposition during navigation does not draw the dialog again.
    if (isAppointmentCreationDialogVisible) {
        TwoButtonsConfirmationDialog(
            title = stringResource(id = R.string.driving_confirmation_success_creation_dialog_title),
            onDismiss = {
                isAppointmentCreationDialogVisible = false
                onNavigateToRoot()
            },
        )
    }

    // Keyed on viewModel, so the effect flow is collected once per view model instance.
    // launchIn(this) binds the collection to the effect's scope, which is cancelled when the
    // screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                is DrivingConfirmationContract.Effect.ShowAppointmentSuccessfullyCreated -> {
                    isAppointmentCreationDialogVisible = true
                }

                // Both failure outcomes only show a toast and leave the screen as it is, so the
                // user can press the create button again.
                DrivingConfirmationContract.Effect.ShowAppointmentCreationFailed -> {
                    context.showToast(R.string.driving_confirmation_error_creation_label)
                }

                DrivingConfirmationContract.Effect.ShowAppointmentWeekLimit -> {
                    context.showToast(R.string.driving_confirmation_error_week_limit_label)
                }
            }
        }.launchIn(this)
    }

    // The content gets the setEvent method reference rather than the view model, so the child
    // composables only emit events and read plain state.
    DrivingConfirmationContent(
        state = uiState,
        onEvent = viewModel::setEvent,
        onNavigateBack = onNavigateBack
    )
}

@Composable
private fun DrivingConfirmationContent(
    state: State,
    onEvent: (Event) -> Unit,
    onNavigateBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ScreenTitleTopBar(
            screenTitle = stringResource(R.string.drivings_stages_screen_label),
            onNavigateBack = onNavigateBack
        )

        // Only trainerState and chosenDrivingTime are taken from State; the card needs nothing
        // else.
        AppointmentCard(
            modifier = Modifier.fillMaxWidth(),
            trainerState = state.trainerState,
            chosenTime = state.chosenDrivingTime,
            onSetEvent = onEvent
        )
    }
}

@Composable
private fun AppointmentCard(
    chosenTime: String,
    trainerState: LoadingState<TrainerItem>,
    onSetEvent: (Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
    ) {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The indicator is always given the fixed value 3, so this card marks stage 3 whatever
            // the state holds.
            StageIndicator(modifier = Modifier.fillMaxWidth(), stage = 3)

            Text(
                text = stringResource(R.string.driving_confirmation_check_data_label),
                style = MaterialTheme.typography.subtitle1,
                fontWeight = FontWeight.Normal,
                color = MainDark,
            )

            AppointmentRoundedView(
                chosenTime = chosenTime,
                trainerState = trainerState,
                modifier = Modifier.fillMaxWidth()
            )

            // Each tap sends one CreateDrivingAppointment event. The result is not returned here;
            // it comes back as an effect handled in DrivingConfirmationScreen.
            FilledTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp),
                onClick = { onSetEvent(Event.CreateDrivingAppointment) }
            ) {
                Text(text = stringResource(R.string.driving_confirmation_create_appointment_button_label))
            }
        }
    }
}

@Composable
private fun AppointmentRoundedView(
    chosenTime: String,
    trainerState: LoadingState<TrainerItem>,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(width = 1.dp, color = BlueMaterial40),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Error and Loading draw nothing, so until the trainer loads the card shows only the
            // time and the attention label, with no placeholder or error text.
            when (trainerState) {
                LoadingState.Error, LoadingState.Loading -> Unit
                is LoadingState.Success -> {
                    // The avatar is given the first and second names as well as the URL, all taken
                    // from the loaded TrainerItem.
                    TrainerAvatar(
                        modifier = Modifier.size(128.dp),
                        shape = RoundedCornerShape(32.dp),
                        avatarUrl = trainerState.value.avatarUrl,
                        firstName = trainerState.value.firstName,
                        secondName = trainerState.value.secondName
                    )

                    // TrainerLabel uses the item's fullName, separate from the two name parts
                    // passed to the avatar.
                    TrainerLabel(
                        modifier = Modifier.fillMaxWidth(),
                        fullName = trainerState.value.fullName
                    )
                }
            }

            // chosenTime is shown exactly as the state provides it, so any formatting has to be
            // done before it reaches this view.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = chosenTime,
                style = MaterialTheme.typography.subtitle1,
                textAlign = TextAlign.Center,
                color = MainDark,
            )

            AppointmentAttentionLabel(modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun AppointmentAttentionLabel(modifier: Modifier = Modifier) {
    // The yellow small-shape surface sets the attention text apart from the rest of the rounded
    // view; the text comes from a string resource, not from state.
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = MainYellow,
        content = {
            Text(text = stringResource(R.string.driving_confirmation_attention_label))
        }
    )
}
