/*
 * Shows a list of tickets or themes, chosen by isTickets, backed by a TicketsListViewModel that
 * Koin creates with isTickets as its parameter. The view model's state either shows a progress bar
 * or a Scaffold with a top bar and a lazy list of cards. A tap on a card is sent to the view model
 * as an OnTicket event. The screen calls onTicket only when the view model emits a Ticket effect,
 * which the screen collects and forwards with isTickets added. Cards for correctly completed items
 * first open a dialog, and its reset button sends the item through the same path.
 */
package com.selnebex.cpv.presentation.screen.ticketslist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.data.entity.tickets.local.ListItem
import com.selnebex.cpv.data.entity.tickets.local.ListItemStatus
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.colorNegative
import com.selnebex.cpv.redesigned.presentation.theme.colorPositive
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import com.selnebex.cpv.redesigned.presentation.theme.colorTicketStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun TicketsListScreen(
    isTickets: Boolean?,
    onTicket: (Boolean?, Long, String?) -> Unit,
    onNavigateUp: () -> Unit,
) {
    // The view model gets isTickets as a Koin parameter, so one screen serves both tickets and
    // themes.
    val viewModel: TicketsListViewModel =
        getViewModel(parameters = { parametersOf(isTickets) })
    // collectAsState recomposes this function on every new State value the view model publishes.
    val state by viewModel.state.collectAsState()

    // While loading, only the progress bar is drawn and there is no top bar, so BackHandler is the
    // only way to navigate up.
    if (state.isLoading) {
        ProgressBar()
    } else {
        // Card taps go through the view model as events instead of calling onTicket directly; the
        // navigation comes back as an effect collected below.
        TicketsListContent(
            isTickets = isTickets,
            state = state,
            onTicket = { viewModel.sendEvent(TicketsListViewModel.Event.OnTicket(it)) },
            onNavigateUp = onNavigateUp
        )
    }

    // System back calls onNavigateUp, the same as the top bar's navigation button.
    BackHandler { onNavigateUp() }

    // Keyed on the view model, so collection starts once per view model instance. launchIn uses
    // the effect's coroutine scope, so collection is cancelled when this composable leaves
    // composition.
    LaunchedEffect(key1 = viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                is TicketsListViewModel.Effect.Ticket -> {
                    // The effect carries only id and name; isTickets comes from this screen's own
                    // parameter.
                    onTicket(
                        isTickets,
                        effect.id,
                        effect.name
                    )
                }
            }
        }.launchIn(this)
    }
}

@Composable
private fun TicketsListContent(
    isTickets: Boolean?,
    state: TicketsListViewModel.State,
    onTicket: (ListItem) -> Unit,
    onNavigateUp: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopBar(isTickets, state, onNavigateUp)
        }
    ) {
        // Body receives only the item list; the category is used only by the top bar title.
        Body(isTickets, state.items, onTicket)
    }
}

@Composable
private fun TopBar(
    isTickets: Boolean?,
    state: TicketsListViewModel.State,
    onNavigateUp: () -> Unit
) {
    TopAppBar(
        title = {
            val title = if (isTickets == true) {
                // The title is the tickets string, a space and the category in parentheses, so
                // category B gives "<tickets> (B)". A null isTickets is treated like false and
                // shows the themes title.
                stringResource(id = R.string.tickets) + " " + "(${state.category})"
            } else {
                stringResource(id = R.string.themes)
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(end = 40.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = title, color = Color.White, fontSize = 16.sp)
            }
        },
        navigationIcon = {
            IconButton(onClick = { onNavigateUp() }) {
                Icon(
                    imageVector = Icons.Filled.Menu,
                    contentDescription = null,
                    tint = Color.White,
                )
            }
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp,
    )
}

@Composable
private fun Body(
    isTickets: Boolean?,
    list: List<ListItem>?,
    onTicket: (ListItem) -> Unit,
) {
    // A null list draws nothing at all, while an empty list still draws an empty LazyColumn.
    list ?: return

    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No key is passed, so items are identified by position only.
        items(list) { item ->
            TicketCard(item, isTickets, onTicket)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun TicketCard(
    item: ListItem,
    isTickets: Boolean?,
    onTicket: (ListItem) -> Unit
) {
    // The when has no else branch, so a new ListItemStatus value must be given a colour here
    // before this compiles.
    val statusColor = when (item.status) {
        ListItemStatus.NotStarted -> Color.White
        ListItemStatus.Started -> colorTicketStarted
        ListItemStatus.CompletedCorrect -> colorPositive
        ListItemStatus.CompletedWrong -> colorNegative
    }

    // rememberSaveable keeps the dialog flag across configuration changes. Each card holds its own
    // flag.
    val showDialog = rememberSaveable {
       mutableStateOf(value = false)
    }

    Card(
        onClick = {
            // Correctly completed items show a dialog instead of opening directly
            if (item.status != ListItemStatus.CompletedCorrect) {
                onTicket(item)
            } else {
                showDialog.value = true
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp)
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null name shows an empty label. Names are uppercased with the default locale.
            val text = item.name?.uppercase() ?: ""

            Text(
                text = text,
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )

            // The weighted spacer takes all free width, pushing the status dot to the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(16.dp)
                    .background(color = statusColor)
            )
        }
    }

    // The dialog text depends on isTickets: true uses the ticket strings, while false or null uses
    // the topic strings.
    if (showDialog.value) {
        TicketCompletedCorrectDialog(
            title = if (isTickets == true) {
                stringResource(id = R.string.ticket_completed_dialog_title)
            } else {
                stringResource(id = R.string.topic_completed_dialog_title)
            },
            message = if (isTickets == true) {
                stringResource(id = R.string.ticket_completed_dialog_message)
            } else {
                stringResource(id = R.string.topic_completed_dialog_message)
            },
            item = item,
            onDialogShownChanged = { shown ->
                showDialog.value = shown
            },
            onTicket = onTicket
        )
    }
}

@Composable
private fun TicketCompletedCorrectDialog(
    title: String,
    message: String,
    item: ListItem,
    onDialogShownChanged: (Boolean) -> Unit,
    onTicket: (ListItem) -> Unit
) {
    // onDismissRequest does nothing, so tapping outside the dialog or pressing back leaves it
    // open. OK is the only button that hides it.
    AlertDialog(
        onDismissRequest = {},
        modifier = Modifier.border(
            width = 5.dp,
            color = Color.White,
            shape = RoundedCornerShape(4.dp)
        ),
        title = {
            Text(
                text = title,
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Text(
                text = message,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
        },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // OK only hides the dialog; it does not open the item.
                TextButton(onClick = { onDialogShownChanged(false) }) {
                    Text(text = "OK", fontSize = 18.sp)
                }

                // Reset calls the same onTicket as a normal card tap, so the screen turns it into
                // an OnTicket event. This callback does not change the dialog flag itself.
                TextButton(onClick = { onTicket(item) }) {
                    Text(text = stringResource(id = R.string.common_reset), fontSize = 18.sp)
                }
            }
        }
    )
}
