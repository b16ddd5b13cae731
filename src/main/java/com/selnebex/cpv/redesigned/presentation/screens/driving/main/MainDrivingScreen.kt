/*
 * Shows the student's driving summary and appointments from MainDrivingViewModel and sends user
 * actions back to it as MainDrivingContract events. On entry the screen sends Refresh and starts
 * collecting effects. One effect navigates to booking with a trainer; the other sets a dialog type
 * that is held in this composable, not in the view model's state. The list is built from
 * drivingsState: once it has loaded, drivings adds the hours card and then either a single label
 * or the current and previous sections. Cancelling goes through TryRemoveAppointment, from a card
 * or from the info dialog, and MainDrivingDialog draws whichever dialog type the view model sends.
 */
package com.selnebex.cpv.redesigned.presentation.screens.driving.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.components.TwoButtonsConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.components.UnfilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.UnfilledTextButton
import com.selnebex.cpv.redesigned.presentation.core.extensions.toHoursAndMinutes
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.entities.UIObjectState
import com.selnebex.cpv.redesigned.presentation.screens.driving.commonitems.TrainerItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.ScreenTitleTopBar
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerAvatar
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.AppointmentItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.DrivingsStateItem
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.MainDrivingAppointmentsState
import com.selnebex.cpv.redesigned.presentation.screens.driving.main.items.MainDrivingDialogType
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.mainRed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The student's drivings: hours left, current and past appointments (cancelled among them), the
 * cancel of a current one and the way to book with the trainer.
 */
@Composable
fun MainDrivingScreen(
    onTrainerClick: (TrainerItem?) -> Unit,
    onBackClick: () -> Unit,
    viewModel: MainDrivingViewModel = hiltViewModel()
) {
    // State is collected with the lifecycle; each new drivingsState rebuilds the list items below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The open dialog is local UI state held with remember, so it lives only as long as this
    // composition. It changes only through a ShowConfirmationDialog effect or a dismiss, which
    // sets it back to None.
    var dialogType by remember { mutableStateOf<MainDrivingDialogType>(MainDrivingDialogType.None) }

    // Nothing else loads the drivings, so the screen asks for them each time it is shown.
    LaunchedEffect(viewModel) {
        viewModel.setEvent(MainDrivingContract.Event.Refresh)
        // Effects arrive once each from the view model's channel. A navigation effect passes on
        // the trainer, which may be null; a dialog effect replaces whatever dialog is open.
        viewModel.effect.onEach { effect ->
            when (effect) {
                is MainDrivingContract.Effect.NavigateToMakeAppointment -> onTrainerClick(effect.trainer)
                is MainDrivingContract.Effect.ShowConfirmationDialog -> dialogType = effect.dialogType
            }
        }.launchIn(this)
    }

    // Composed next to the list on every recomposition. For None it draws nothing, and every
    // dismiss returns it to None.
    MainDrivingDialog(
        dialogType = dialogType,
        onDismiss = { dialogType = MainDrivingDialogType.None },
        onSetEvent = viewModel::setEvent
    )

    // The top bar is always the first item. The rest of the list depends on the loading state of
    // the drivings.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "top bar") {
            ScreenTitleTopBar(
                screenTitle = stringResource(R.string.screen_title_appointments),
                onNavigateBack = onBackClick
            )
        }

        // Binding drivingsState to a local val lets the Success branch read its value through a
        // smart cast.
        when (val drivingsState = state.drivingsState) {
            // While loading, only the top bar and this indicator are shown.
            LoadingState.Loading -> item(key = "loading") {
                LoadingIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 32.dp)
                )
            }

            // The retry sends the same Refresh event as the first load, so a failed load can be
            // repeated from here.
            LoadingState.Error -> item(key = "error") {
                DefaultErrorBlock(
                    onRefresh = { viewModel.setEvent(MainDrivingContract.Event.Refresh) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                )
            }

            is LoadingState.Success -> drivings(
                item = drivingsState.value,
                onSetEvent = viewModel::setEvent
            )
        }
    }
}

/**
 * An extension on LazyListScope, so the cards and sections are added as separate lazy items rather
 * than as one large composable item.
 */
private fun LazyListScope.drivings(
    item: DrivingsStateItem,
    onSetEvent: (MainDrivingContract.Event) -> Unit
) {
    // The hours card is present in every loaded state, even when no appointments can be shown.
    item(key = "drivings info") {
        DrivingsInfoCard(
            item = item,
            onMakeAppointment = { onSetEvent(MainDrivingContract.Event.PrepareToMakeAppointment) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }

    // The appointments state picks the content. Unavailable and NoRecords each show one label;
    // Available shows the current and previous sections.
    when (item.getAppointmentsState()) {
        MainDrivingAppointmentsState.Unavailable -> item(key = "unavailable") {
            DrivingsLabel(text = stringResource(R.string.main_driving_unavailable_label))
        }

        MainDrivingAppointmentsState.NoRecords -> item(key = "no records") {
            DrivingsLabel(text = stringResource(R.string.main_driving_no_records_label))
        }

        MainDrivingAppointmentsState.Available -> {
            // A section and its title are added only when its list is not empty, so an empty
            // section leaves no stray header.
            if (item.currentAppointments.isNotEmpty()) {
                item(key = "current title") {
                    DrivingsLabel(text = stringResource(R.string.main_driving_current_title))
                }
                // The key prefixes keep keys unique across both sections; LazyColumn requires
                // unique keys. An appointment with id 7 in both lists gets the keys "current 7"
                // and "previous 7".
                items(item.currentAppointments, key = { "current ${it.id}" }) { appointment ->
                    AppointmentCard(appointment = appointment, onSetEvent = onSetEvent)
                }
            }
            // Previous appointments can include cancelled ones; AppointmentCard chooses the body
            // for each by its subtype.
            if (item.previousAppointments.isNotEmpty()) {
                item(key = "previous title") {
                    DrivingsLabel(text = stringResource(R.string.main_driving_previous_title))
                }
                items(item.previousAppointments, key = { "previous ${it.id}" }) { appointment ->
                    AppointmentCard(appointment = appointment, onSetEvent = onSetEvent)
                }
            }
        }
    }
}

/**
 * A section label aligned with the cards by the same 16dp horizontal padding.
 */
@Composable
private fun DrivingsLabel(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle1,
        color = mainDark,
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}

/**
 * Shows the remaining driving time and the booking button. Tapping the button only sends
 * PrepareToMakeAppointment; navigation happens if the view model answers with
 * NavigateToMakeAppointment.
 */
@Composable
private fun DrivingsInfoCard(
    item: DrivingsStateItem,
    onMakeAppointment: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The remaining time is converted to Float and split by toHoursAndMinutes into two Durations.
    // inWholeHours and inWholeMinutes truncate them, and the results fill the string's two Int
    // arguments in that order.
    val (hours, minutes) = item.userDrivingsInfo.getDrivingRemainedTime().toFloat().toHoursAndMinutes()
    // Read once per composition so the button and its text agree on whether booking is possible.
    val isButtonAvailable = item.isMakeAppointmentButtonAvailable()
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        elevation = 5.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The hours-left string takes the hours and minutes computed above as its format
            // arguments.
            Text(
                text = stringResource(
                    R.string.main_driving_hours_left_label,
                    hours.inWholeHours.toInt(),
                    minutes.inWholeMinutes.toInt()
                ),
                style = MaterialTheme.typography.subtitle1,
                color = mainDark
            )
            // When disabled, the button ignores taps and FilledButtonText is told to draw the
            // disabled look.
            FilledTextButton(
                onClick = onMakeAppointment,
                enabled = isButtonAvailable,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
            ) {
                FilledButtonText(
                    text = stringResource(R.string.main_driving_make_appointment_button_label),
                    enabled = isButtonAvailable,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * A current appointment opens its info on tap and offers its cancel; a cancelled one shows its
 * reason.
 */
@Composable
private fun AppointmentCard(
    appointment: AppointmentItem,
    onSetEvent: (MainDrivingContract.Event) -> Unit
) {
    // Only a CurrentAppointment reacts to taps; previous and cancelled cards are plain.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(enabled = appointment is AppointmentItem.CurrentAppointment) {
                // The event carries the tapped item. The info dialog opens only if the view model
                // answers with a ShowConfirmationDialog effect.
                onSetEvent(MainDrivingContract.Event.ShowCurrentAppointmentInfo(appointment))
            },
        shape = RoundedCornerShape(16.dp),
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar gets the names as well as the URL, which may be null, so it has
                // something to draw when there is no image.
                TrainerAvatar(
                    avatarUrl = appointment.trainer.avatarUrl,
                    firstName = appointment.trainer.firstName,
                    secondName = appointment.trainer.secondName,
                    modifier = Modifier.size(40.dp)
                )
                // weight(1f) gives the date and trainer column the space left by the avatar and
                // the time on the right.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = appointment.formatedDate,
                        style = MaterialTheme.typography.subtitle1,
                        color = mainDark
                    )
                    Text(
                        text = appointment.trainer.fullName,
                        fontSize = 12.sp,
                        color = blue40
                    )
                }
                // The time sits at the end of the row, next to the date and trainer column.
                Text(
                    text = appointment.formatedTime,
                    style = MaterialTheme.typography.subtitle1,
                    color = mainDark
                )
            }

            // The bottom of the card depends on the subtype: a cancellation note, a cancel
            // control, or nothing for a previous appointment.
            when (appointment) {
                is AppointmentItem.CancelledAppointment -> Text(
                    text = listOfNotNull(
                        stringResource(R.string.main_driving_cancelled_label),
                        appointment.cancellationReason
                    ).joinToString(": "),
                    fontSize = 12.sp,
                    color = mainRed
                )

                is AppointmentItem.CurrentAppointment -> when (appointment.removeButtonState) {
                    // While the removal is in progress, an indicator of the same 40dp height
                    // replaces the button, so the card keeps its size.
                    UIObjectState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxWidth().height(40.dp))
                    // Active and Inactive both show the button. Whether it can be tapped comes
                    // from isCancellable, not from this state.
                    UIObjectState.Active,
                    UIObjectState.Inactive -> UnfilledTextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        enabled = appointment.isCancellable,
                        onClick = { onSetEvent(MainDrivingContract.Event.TryRemoveAppointment(appointment)) }
                    ) {
                        UnfilledButtonText(
                            text = stringResource(R.string.main_driving_cancel_button_label),
                            enabled = appointment.isCancellable,
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }
                }

                is AppointmentItem.PreviousAppointment -> Unit
            }
        }
    }
}

/**
 * Draws the dialog for the current type. Buttons that are only given a reject label close the
 * dialog through onDismiss and send no event.
 */
@Composable
private fun MainDrivingDialog(
    dialogType: MainDrivingDialogType,
    onDismiss: () -> Unit,
    onSetEvent: (MainDrivingContract.Event) -> Unit
) {
    // None draws nothing. Each other type maps to one TwoButtonsConfirmationDialog.
    when (dialogType) {
        MainDrivingDialogType.None -> Unit

        is MainDrivingDialogType.CurrentAppointmentInfo -> {
            // The text has the date and the trainer's name on separate lines. The phone is added
            // as a third line only when it is not null; otherwise orEmpty adds nothing.
            val appointment = dialogType.appointment
            // onConfirm is a lambda only for a current appointment that can be cancelled; for any
            // other item it is null. The lambda sends the same TryRemoveAppointment event as the
            // card's cancel button.
            TwoButtonsConfirmationDialog(
                title = stringResource(R.string.appointment_my_card_text_title),
                text = "${appointment.confirmationFormatedDate}\n${appointment.trainer.fullName}" +
                    appointment.trainer.phone?.let { "\n$it" }.orEmpty(),
                onDismiss = onDismiss,
                confirmButtonText = stringResource(R.string.main_driving_cancel_button_label),
                rejectButtonText = stringResource(R.string.alert_reject_button_label),
                onConfirm = (appointment as? AppointmentItem.CurrentAppointment)
                    ?.takeIf { it.isCancellable }
                    ?.let { { onSetEvent(MainDrivingContract.Event.TryRemoveAppointment(it)) } }
            )
        }

        // The view model's callback removes the appointment, so confirming needs no event here.
        is MainDrivingDialogType.RemoveConfirmation -> TwoButtonsConfirmationDialog(
            title = stringResource(R.string.dialog_title_confirmation),
            text = stringResource(R.string.appointment_dialog_remove_text_message),
            onDismiss = onDismiss,
            confirmButtonText = stringResource(R.string.alert_delete_button_label),
            rejectButtonText = stringResource(R.string.alert_reject_button_label),
            onConfirm = dialogType.removeCallback
        )

        // Gives only a reject button, labelled with the confirm text, and no onConfirm, so the
        // dialog only informs the user and is closed through onDismiss.
        MainDrivingDialogType.RemoveCompleted -> TwoButtonsConfirmationDialog(
            title = stringResource(R.string.main_driving_remove_completed_text),
            onDismiss = onDismiss,
            rejectButtonText = stringResource(R.string.alert_confirm_button_label)
        )

        // Same single-button form as RemoveCompleted, with an error title, used when the
        // appointment could not be removed.
        MainDrivingDialogType.RemoveUnavailable -> TwoButtonsConfirmationDialog(
            title = stringResource(R.string.dialog_title_error),
            text = stringResource(R.string.main_driving_remove_unavailable_text),
            onDismiss = onDismiss,
            rejectButtonText = stringResource(R.string.alert_confirm_button_label)
        )
    }
}
