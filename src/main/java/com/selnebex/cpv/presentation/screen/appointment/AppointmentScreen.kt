/*
 * Renders the appointments screen with Jetpack Compose from the state flows of
 * AppointmentsViewModel. AppointmentScreen collects those flows and shows one of three things: a
 * loading bar, the user's own booked appointment, or the bookable days of the chosen month. Dialog
 * visibility is kept in saveable local flags. User actions go back to the view model as Event
 * objects through sendEvent. One-shot effects from the view model are collected once per
 * view-model instance, either to navigate up or to open the error dialog. AppointmentScreenContent
 * holds the selected-day state and scrolls toward the details card under the calendar.
 */
package com.selnebex.cpv.presentation.screen.appointment

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.selnebex.cpv.R
import com.selnebex.cpv.data.entity.schedule.local.Appointment
import com.selnebex.cpv.data.source.common.UIState
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.ColorPrimary
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.compose.getViewModel
import org.koin.core.context.GlobalContext
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Entry composable for the screen. The caller supplies onNavigateUp, which runs on system back or
 * when the view model emits a NavigateUp effect.
 */
@Composable
fun AppointmentScreen(
    onNavigateUp: () -> Unit
) {
    // Koin's root scope from the global context. The view model is resolved in this scope rather
    // than in a scope tied to this composable.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // The view model is looked up from Koin's root scope and kept by the current Compose
    // view-model owner, so the same owner yields the same instance across recompositions.
    val viewModel: AppointmentsViewModel = getViewModel(scope = scope)
    // collectAsState without an initial value is the StateFlow overload, so each of these reads
    // the flow's current value and recomposes the screen whenever it changes.
    val appointments by viewModel.appointments.collectAsState()
    val state by viewModel.state.collectAsState()
    val currentMonth by viewModel.currentMonth.collectAsState()
    val availableMonths by viewModel.availableMonths.collectAsState()
    val myAppointment by viewModel.myAppointment.collectAsState()
    val userName by viewModel.userName.collectAsState()
    // rememberSaveable keeps the three dialog flags across configuration changes, so a dialog that
    // was open before a rotation is shown again after it.
    var isRemoveAppointmentDialogShown by rememberSaveable { mutableStateOf(false) }
    var isDatePickerDialogShown by rememberSaveable { mutableStateOf(false) }
    var isErrorResponseDialogShown by rememberSaveable { mutableStateOf(false) }

    // The error dialog is drawn outside the Scaffold. It therefore shows whatever branch the
    // screen content is in. Its callback only ever passes false back, which closes it.
    if (isErrorResponseDialogShown) {
        ErrorResponseDialog { isErrorResponseDialogShown = it }
    }

    // System back calls onNavigateUp directly. The top-bar arrow instead sends a NavigateUp event
    // to the view model.
    BackHandler { onNavigateUp() }

    // Keyed on the view model, so collection starts once and restarts only if a different instance
    // is returned. launchIn(this) ties the collector to the effect's scope, which is cancelled
    // when the screen leaves composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is AppointmentsViewModel.Effect.NavigateUp -> onNavigateUp()
                    is AppointmentsViewModel.Effect.OnErrorResponse -> isErrorResponseDialogShown = true
                }
            }
            .launchIn(this)
    }

    Scaffold(
        topBar = {
            TopBar(sendEvent = viewModel::sendEvent)
        }
    ) {
        // Branch order sets the priority. Loading wins over everything. An existing own
        // appointment hides the month list even when list data is present. The list shows only
        // when both a month and non-initial list data exist.
        when {
            state.isLoading -> {
                ProgressBar()
            }
            myAppointment != null -> {
                myAppointment?.let {
                    MyAppointment(
                        onRemoveAppointment = { isRemoveAppointmentDialogShown = true },
                        appointment = it
                    )
                }
            }
            // If currentMonth is null, the let yields null. Null is not equal to true, so the
            // screen falls through to the progress bar. For example, loaded data without a
            // selected month still shows loading.
            currentMonth?.let {
                appointments != UIState.Initial
            } == true -> {
                // The data map is keyed by the month's uiRepresentation string. A month with no
                // entry in the map gets an empty list, which the content renders as the
                // no-appointments placeholder.
                currentMonth?.let { currentMonth ->
                    (appointments as UIState.Data<Map<String, List<AppointmentCardItem>>>).value
                        .getOrDefault(currentMonth.uiRepresentation, emptyList())
                        .let { appointments ->
                            AppointmentScreenContent(
                                availableMonths = availableMonths,
                                appointments = appointments,
                                showDatePicker = { isDatePickerDialogShown = true },
                                currentMonth = currentMonth.uiRepresentation,
                                userName = userName,
                                sendEvent = viewModel::sendEvent
                            )
                        }
                }
            }
            else -> {
                ProgressBar()
            }
        }
        // removing my appointment
        if (isRemoveAppointmentDialogShown) {
            // Confirming first hides the dialog and only then sends RemoveMyAppointment. The
            // dialog therefore closes at once, whatever the view model does next.
            RemoveMyAppointmentDialog(
                onConfirm = {
                    isRemoveAppointmentDialogShown = false
                    viewModel.sendEvent(AppointmentsViewModel.Event.RemoveMyAppointment)
                },
                onDismiss = {
                    isRemoveAppointmentDialogShown = false
                }
            )
        }
        // Choosing a month closes the picker and sends OnMonthSelected. The displayed month
        // changes only when the view model's currentMonth flow emits the new value.
        if (isDatePickerDialogShown) {
            AppointmentDatePickerDialog(
                availableMonths = availableMonths,
                onDismiss = { isDatePickerDialogShown = false },
                onMonthSelected = { month ->
                    isDatePickerDialogShown = false
                    viewModel.sendEvent(AppointmentsViewModel.Event.OnMonthSelected(month))
                }
            )
        }
    }
}

/**
 * The app bar's back arrow does not navigate by itself. It sends Event.NavigateUp, and navigation
 * happens only if the view model answers with an effect.
 */
@Composable
private fun TopBar(
    sendEvent: (AppointmentsViewModel.Event) -> Unit
) {
    TopAppBar(
        title = @Composable {
            Text(
                modifier = Modifier.testTag("screen_title"),
                text = stringResource(id = R.string.screen_title_appointments)
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { sendEvent(AppointmentsViewModel.Event.NavigateUp) },
                content = {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Go back"
                    )
                },
            )
        },
        backgroundColor = ColorPrimary,
        elevation = 4.dp
    )
}

// Can only be closed with its button, not by tapping outside.
@Composable
private fun ErrorResponseDialog(
    onVisibleChange: (Boolean) -> Unit
) {
    // The white 5 dp border with 4 dp rounded corners matches the removal confirmation dialog
    // below.
    AlertDialog(
        modifier = Modifier
            .border(5.dp, Color.White, RoundedCornerShape(4.dp)),
        onDismissRequest = {},
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TextButton(
                        onClick = { onVisibleChange(false) },
                        content = {
                            Text(
                                text = stringResource(id = R.string.dialog_button_confirm),
                                style = TextStyle(textAlign = TextAlign.Center)
                            )
                        }
                    )
                }
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.dialog_title_error),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.appointment_dialog_error_text_message),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        }
    )
}

/**
 * Card for the user's existing booking. It shows the booked date between two fixed strings, with a
 * delete button on the right.
 */
@Composable
fun MyAppointment(
    onRemoveAppointment: () -> Unit,
    appointment: AppointmentCardItem
) {
    // Both paddings sit outside the card, giving 16 dp side margins and 24 dp above and below.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .padding(vertical = 24.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all width left after the delete button. Long dates
            // therefore wrap instead of pushing the button off the card.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.appointment_my_card_text_title),
                    fontSize = 18.sp
                )

                Text(
                    text = appointment.date,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )

                Text(
                    text = stringResource(id = R.string.appointment_my_card_text_reminder),
                    color = Color.Gray,
                    fontSize = 16.sp
                )
            }
            Column(
                modifier = Modifier.padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button only calls onRemoveAppointment. On this screen that opens the
                // confirmation dialog, so nothing is removed until the user confirms.
                IconButton(
                    onClick = onRemoveAppointment,
                    modifier = Modifier
                        .size(36.dp),
                    content = {
                        Icon(
                            imageVector = Icons.Outlined.Delete,
                            contentDescription = "Remove the appointment"
                        )
                    }
                )
            }
        }
    }
}

/**
 * Month chooser shown from the month picker card. Tapping outside or pressing back calls onDismiss
 * without selecting a month.
 */
@Composable
fun AppointmentDatePickerDialog(
    availableMonths: List<AppointmentMonth>,
    onDismiss: () -> Unit,
    onMonthSelected: (AppointmentMonth) -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Box(
            Modifier
                .wrapContentSize()
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // heightIn caps the list at 300 dp. With more months than fit, the list scrolls inside
            // the dialog, and the heading item scrolls away with the rows.
            LazyColumn(
                modifier = Modifier
                    .wrapContentSize()
                    .heightIn(max = 300.dp)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                item {
                    Text(
                        text = "Выберите месяц",
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .wrapContentHeight(),
                        style = TextStyle(
                            textAlign = TextAlign.Center,
                            fontSize = 20.sp,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                }
                // Each row receives the whole list plus its own position. indexOf returns the
                // first equal element, so two equal months would both receive the first one's
                // index.
                items(availableMonths) { month ->
                    AppointmentDatePickerMonthItem(
                        items = availableMonths,
                        availableMonths = availableMonths,
                        onMonthSelected = onMonthSelected,
                        index = availableMonths.indexOf(month),
                    )
                }
            }
        }
    }
}

/**
 * Unlike the error dialog, this one also closes on an outside tap or back press. Both paths call
 * onDismiss, the same as the cancel button.
 */
@Composable
fun RemoveMyAppointmentDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        modifier = Modifier
            .border(5.dp, Color.White, RoundedCornerShape(4.dp)),
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TextButton(
                        onClick = onConfirm,
                        content = {
                            Text(
                                text = stringResource(id = R.string.dialog_button_confirm),
                                style = TextStyle(textAlign = TextAlign.Center)
                            )
                        }
                    )
                }
            )
        },
        dismissButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TextButton(
                        onClick = onDismiss,
                        content = {
                            Text(
                                text = stringResource(id = R.string.dialog_button_cancel),
                                style = TextStyle(textAlign = TextAlign.Center)
                            )
                        }
                    )
                }
            )
        },
        title = {
            Text(
                text = stringResource(id = R.string.dialog_title_confirmation),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.appointment_dialog_remove_text_message),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        }
    )
}

/**
 * Shows the info card, an optional month picker and the day cards for one month. Tapping a day
 * opens a details card below the calendar and scrolls the column toward it.
 */
@Composable
fun AppointmentScreenContent(
    availableMonths: List<AppointmentMonth>,
    appointments: List<AppointmentCardItem>,
    showDatePicker: () -> Unit,
    currentMonth: String,
    userName: String,
    sendEvent: (AppointmentsViewModel.Event) -> Unit
) {
    // scrollState and coroutineScope belong to this Box's composition. The click handler uses the
    // scope to run the suspend scroll animation outside composition.
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        val scrollState = rememberScrollState()
        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Plain remember, not saveable. The selection is lost on rotation, and also whenever
            // this composable leaves the tree, for example while the screen shows the progress
            // bar.
            var selectedDay by remember { mutableStateOf<String?>(null) }
            var selectedAppointment by remember { mutableStateOf<Appointment?>(null) }
            // offsetY holds the details card's last measured y position in the root, in pixels. It
            // starts at 0, so before any layout a scroll goes to the top.
            var offsetY by remember { mutableStateOf(0) }
            //Info
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                elevation = 6.dp
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 16.dp)
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        modifier = Modifier.padding(end = 8.dp),
                        imageVector = Icons.Outlined.Info,
                        contentDescription = "Info"
                    )
                    // The info string takes userName as its format argument.
                    Text(
                        text = stringResource(
                            id = R.string.appointment_card_text_info,
                            userName
                        ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Light
                    )
                }
            }
            //Month picker
            if (availableMonths.size > 1)
                // The picker card shows only when there is more than one month. With zero or one
                // month the user cannot switch, so the card is left out.
                Card(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable { showDatePicker() },
                    shape = RoundedCornerShape(6.dp),
                    elevation = 6.dp
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.appointment_card_text_select_month),
                                modifier = Modifier.padding(end = 4.dp),
                                fontWeight = FontWeight.SemiBold
                            )
                            Text(
                                modifier = Modifier.padding(end = 8.dp),
                                text = currentMonth
                            )
                        }
                        Icon(
                            imageVector = Icons.Filled.ArrowDropDown,
                            contentDescription = "pick date",
                            tint = ColorPrimary
                        )
                    }
                }
            //Calendar
            Card(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = RoundedCornerShape(6.dp),
                elevation = 6.dp
            ) {
                // An empty list for the current month shows the placeholder text instead of day
                // cards.
                if (appointments.isEmpty()) {
                    NoAppointmentsPlaceholder()
                } else {
                    Column {
                        // A plain Column is used because the whole content already scrolls through
                        // verticalScroll. Every day card is composed at once.
                        appointments.forEach { appointment ->
                            DayForAppointmentCard(
                                date = appointment.date,
                                appointment = appointment,
                                onClick = {
                                    selectedDay = appointment.date
                                    selectedAppointment = it
                                    // bring the selected day's details into view
                                    coroutineScope.launch { scrollState.animateScrollTo(offsetY) }
                                }
                            )
                        }
                    }
                }
            }
            // onGloballyPositioned updates offsetY after each layout of this area. A click
            // therefore scrolls to the position measured in the previous pass. For example, a root
            // y of 812.6 is rounded to 813 and used as the scroll target.
            AnimatedVisibility(
                visible = selectedDay != null,
                modifier = Modifier
                    .onGloballyPositioned { coordinates ->
                        offsetY = coordinates.positionInRoot().y.roundToInt()
                    },
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The card is built only while a day is selected. Setting selectedDay to null
                // through onClose hides it.
                selectedDay?.let {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .padding(top = 8.dp),
                        shape = RoundedCornerShape(6.dp),
                        elevation = 6.dp,
                    ) {
                        // The appointment passed here is the first appointment of the tapped day,
                        // as delivered by DayForAppointmentCard's onClick.
                        SelectedAppointmentCard(
                            sendEvent = sendEvent,
                            date = it,
                            appointment = selectedAppointment,
                            onClose = { selectedDay = null }
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun NoAppointmentsPlaceholder() {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.appointment_card_text_empty)
        )
    }
}

@Composable
internal fun DayForAppointmentCard(
    date: String,
    appointment: AppointmentCardItem,
    onClick: (Appointment) -> Unit
) {
    // A tap reports the first appointment of the day. first() throws on an empty list, so every
    // item must carry at least one appointment.
    Card(
        modifier = Modifier
            .clickable { onClick(appointment.appointments.first()) }
            .wrapContentSize(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = ColorPrimary,
        elevation = 6.dp
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = date,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The count label uses Russian plural rules whatever the device language is. The
            // Russian locale is set on a configuration, and a context is created from it to read
            // the quantity string.
            val context = LocalContext.current
            val locale = Locale("ru", "RU")
            val configuration = context.resources.configuration.apply {
                setLocale(locale)
            }
            // Remembered by count only. The text is rebuilt when the number of appointments
            // changes, but not when the context or configuration changes.
            val countText by remember(appointment.appointments.size) {
                // The count is passed twice: once to choose the plural form, once as the format
                // argument. Under Russian rules, 1 and 21 use the one form, 3 uses few, and 5 uses
                // many.
                mutableStateOf(
                    context.createConfigurationContext(configuration).resources
                        .getQuantityString(
                            R.plurals.appointment_card_count,
                            appointment.appointments.size,
                            appointment.appointments.size
                        )
                )
            }
            // Shows the localized count from the remembered state under the date, in smaller white
            // text.
            Text(
                text = countText,
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}
