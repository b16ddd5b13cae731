/*
 * Shows the ticket catalogue: a top bar, two tabs (all topics and by category), random and
 * marathon buttons, then a two-column grid of ticket cards or a full-width list of category cards.
 * User actions are sent to TicketsViewModel as events. The view model answers through its effect
 * flow, which this screen turns into navigation through onTicketSelected or into a retry
 * confirmation dialog. The loading, error and success of each list and of the statistics come from
 * LoadingState fields in uiState. The selected tab and the statistics-dialog flag are saveable;
 * the confirmation dialog is held only in remember.
 */
package com.selnebex.cpv.redesigned.presentation.screens.tickets.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.domain.source.entity.Exams
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBar
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarTitle
import com.selnebex.cpv.redesigned.presentation.components.DefaultErrorBlock
import com.selnebex.cpv.redesigned.presentation.components.DialogButtonsRow
import com.selnebex.cpv.redesigned.presentation.components.DialogGreyCaptionText
import com.selnebex.cpv.redesigned.presentation.components.DialogTitle
import com.selnebex.cpv.redesigned.presentation.components.FilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.components.RoundedConfirmationDialog
import com.selnebex.cpv.redesigned.presentation.components.UnfilledButtonText
import com.selnebex.cpv.redesigned.presentation.components.UnfilledTextButton
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.navigation.destinations.TicketsFlow
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.CategoryItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.MainTicketsDialogType
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.SolutionStatus
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.StatisticsItem
import com.selnebex.cpv.redesigned.presentation.screens.tickets.main.items.TicketItem
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.mainRed
import com.selnebex.cpv.redesigned.presentation.theme.ticketSuccessGreen
import com.selnebex.cpv.redesigned.presentation.theme.white
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Tickets of the user's category and the topics, each in its own tab, with the statistics, a random
 * ticket or topic and the marathon. An exam opens only on the view model's effects.
 */
@Composable
fun TicketsScreen(
    onTicketSelected: (TicketsFlow) -> Unit,
    onBack: () -> Unit,
    viewModel: TicketsViewModel = hiltViewModel()
) {
    // The single source for lists and statistics; the screen never edits it and only sends events
    // that may change it.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Set only by the OpenAlertDialog effect and reset to None on dismiss; plain remember means it
    // is lost on recreation, while the two saveable flags below are restored.
    var dialogType by remember { mutableStateOf<MainTicketsDialogType>(MainTicketsDialogType.None) }
    var isStatisticsDialogShown by rememberSaveable { mutableStateOf(false) }
    // Starts on AllTopics; its value decides which list the grid shows, which ticket type a click
    // sends and which random event both random buttons send.
    var selectedType by rememberSaveable { mutableStateOf(TicketsTypePresentation.AllTopics) }
    // Resolved during composition, because stringResource is composable and cannot be called
    // inside the effect collector below.
    val marathonName = stringResource(R.string.questions_screen_marathon_label)

    // Keyed on viewModel, so the collector starts once and restarts only if a different view model
    // instance is passed. launchIn(this) ties the collection to the effect's scope, which is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                is TicketsContract.Effect.StartExamEffect -> onTicketSelected(
                    TicketsFlow.Questions(
                        entityId = effect.id,
                        ticketType = effect.ticketType,
                        ticketName = effect.ticketName
                    )
                )

                // The marathon has no entity of its own, so entityId is null, the type is Marathon
                // and the name is the localised marathon label.
                TicketsContract.Effect.StartMarathon -> onTicketSelected(
                    TicketsFlow.Questions(
                        entityId = null,
                        ticketType = Exams.TicketType.Marathon,
                        ticketName = marathonName
                    )
                )

                is TicketsContract.Effect.OpenAlertDialog -> dialogType = effect.dialogType
            }
        }.launchIn(this)
    }

    (dialogType as? MainTicketsDialogType.RetryConfirmationDialog)?.let { dialog ->
        RoundedConfirmationDialog(
            onDismiss = { dialogType = MainTicketsDialogType.None },
            text = TicketsScreenSingletons.retryDialogCaption,
            buttons = {
                DialogButtonsRow(
                    modifier = Modifier.padding(top = 8.dp),
                    onDismiss = { dialogType = MainTicketsDialogType.None },
                    confirmButtonText = stringResource(R.string.alert_confirm_button_label),
                    rejectButtonText = stringResource(R.string.alert_reject_button_label),
                    onConfirm = dialog.confirmCallback
                )
            }
        )
    }

    // Copied to a local so the check below can smart-cast it to Success; a read through the
    // delegated state property cannot be smart-cast.
    val statistics = state.statisticsState
    // The dialog shows only while the flag is set and the statistics are loaded. If the statistics
    // return to Loading or Error, the dialog disappears but the flag stays true, so it reappears
    // on the next Success.
    if (isStatisticsDialogShown && statistics is LoadingState.Success) {
        StatisticsDialog(
            statistics = statistics.value,
            onDismiss = { isStatisticsDialogShown = false }
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // showDialogIconVisibility mirrors isSuccess, so the statistics icon appears only when the
        // dialog could actually open.
        TicketsTopBar(
            loadingState = state.statisticsState,
            showDialogIconVisibility = state.statisticsState.isSuccess,
            onShowDialogClick = { isStatisticsDialogShown = true },
            onRandomTicketClick = {
                viewModel.setEvent(
                    if (selectedType == TicketsTypePresentation.AllTopics) TicketsContract.Event.OpenRandomTopicTicketEvent
                    else TicketsContract.Event.OpenRandomCategoryTicketEvent
                )
            },
            onBackClick = onBack
        )

        // Two fixed columns: each ticket card takes one cell, while the title, tabs, actions,
        // loading and error rows and category cards all span maxLineSpan, which is both columns.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Fixed string keys keep the identity of the header rows while the content below
            // switches between loading, error and the loaded list.
            item(key = "title", span = { GridItemSpan(maxLineSpan) }, content = TicketsScreenSingletons.titleItem)

            item(key = "types", span = { GridItemSpan(maxLineSpan) }) {
                // Statistics are passed only when loaded; null makes the tabs show their bare
                // titles without progress.
                TicketsTypeTabs(
                    selectedType = selectedType,
                    statistics = (state.statisticsState as? LoadingState.Success)?.value,
                    onSelectType = { selectedType = it }
                )
            }

            // Makes the same choice as the top bar's random icon: AllTopics sends
            // OpenRandomTopicTicketEvent and ByCategory sends OpenRandomCategoryTicketEvent.
            item(key = "actions", span = { GridItemSpan(maxLineSpan) }) {
                TicketsActions(
                    onRandomClick = {
                        viewModel.setEvent(
                            if (selectedType == TicketsTypePresentation.AllTopics) TicketsContract.Event.OpenRandomTopicTicketEvent
                            else TicketsContract.Event.OpenRandomCategoryTicketEvent
                        )
                    },
                    onMarathonClick = { viewModel.setEvent(TicketsContract.Event.OpenMarathon) }
                )
            }

            // Only one of the two lists is emitted at a time, so their shared "loading" and
            // "error" keys never sit in the grid together.
            when (selectedType) {
                // Clicks send TryOpenTicketEvent instead of navigating. The exam opens only when
                // the view model answers with StartExamEffect, and may instead ask for
                // confirmation through OpenAlertDialog.
                TicketsTypePresentation.AllTopics -> tickets(
                    ticketsState = state.ticketItem,
                    onItemClick = { id, name ->
                        viewModel.setEvent(TicketsContract.Event.TryOpenTicketEvent(id, selectedType.ticketType, name))
                    },
                    onRefresh = { viewModel.setEvent(TicketsContract.Event.RefreshTopics) }
                )

                // Same flow as the tickets branch, with selectedType.ticketType taken from
                // ByCategory and its own refresh event.
                TicketsTypePresentation.ByCategory -> categories(
                    categoriesState = state.categoriesItems,
                    onItemClick = { id, name ->
                        viewModel.setEvent(TicketsContract.Event.TryOpenTicketEvent(id, selectedType.ticketType, name))
                    },
                    onRefresh = { viewModel.setEvent(TicketsContract.Event.RefreshCategories) }
                )
            }
        }
    }
}

/**
 * Adds the topic-ticket rows for one LoadingState: a full-width loader, a full-width error block
 * whose refresh calls onRefresh, or one 80dp card per ticket keyed "ticket <id>".
 */
private fun LazyGridScope.tickets(
    ticketsState: LoadingState<List<TicketItem>>,
    onItemClick: (Long, String) -> Unit,
    onRefresh: () -> Unit
) {
    when (ticketsState) {
        // The loader's content comes from TicketsScreenSingletons and spans both columns, just as
        // the error block does.
        LoadingState.Loading -> item(key = "loading", span = { GridItemSpan(maxLineSpan) }, content = TicketsScreenSingletons.loadingItem)
        LoadingState.Error -> item(key = "error", span = { GridItemSpan(maxLineSpan) }) {
            DefaultErrorBlock(onRefresh = onRefresh, modifier = Modifier.fillMaxWidth())
        }

        is LoadingState.Success -> items(ticketsState.value, key = { "ticket ${it.id}" }) { item ->
            TicketCard(
                item = item,
                onItemClick = onItemClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
            )
        }
    }
}

/**
 * Same three-way layout as tickets, but each category card spans both columns and is 68dp tall.
 * The "category <id>" keys keep equal ids in the two lists apart.
 */
private fun LazyGridScope.categories(
    categoriesState: LoadingState<List<CategoryItem>>,
    onItemClick: (Long, String) -> Unit,
    onRefresh: () -> Unit
) {
    when (categoriesState) {
        LoadingState.Loading -> item(key = "loading", span = { GridItemSpan(maxLineSpan) }, content = TicketsScreenSingletons.loadingItem)
        LoadingState.Error -> item(key = "error", span = { GridItemSpan(maxLineSpan) }) {
            DefaultErrorBlock(onRefresh = onRefresh, modifier = Modifier.fillMaxWidth())
        }

        is LoadingState.Success -> items(
            categoriesState.value,
            key = { "category ${it.id}" },
            span = { GridItemSpan(maxLineSpan) }
        ) { item ->
            CategoryCard(
                item = item,
                onItemClick = onItemClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(68.dp)
            )
        }
    }
}

/**
 * The two tabs, each titled with its done count when the statistics are loaded.
 */
@Composable
private fun TicketsTypeTabs(
    selectedType: TicketsTypePresentation,
    statistics: StatisticsItem?,
    onSelectType: (TicketsTypePresentation) -> Unit
) {
    // selectedTabIndex is the enum ordinal, and the tabs are drawn in entries order, so the index
    // always points at the matching tab.
    TabRow(
        selectedTabIndex = selectedType.ordinal,
        backgroundColor = white,
        contentColor = mainDark
    ) {
        TicketsTypePresentation.entries.forEach { type ->
            val progress = statistics?.let {
                // Each tab gets its own progress: AllTopics shows answered of total tickets,
                // ByCategory completed of total topics. With 12 of 40 tickets the title gets "
                // 12/40", with a leading space; without statistics, orEmpty appends nothing.
                when (type) {
                    TicketsTypePresentation.AllTopics -> " ${it.answeredTickets}/${it.totalTickets}"
                    TicketsTypePresentation.ByCategory -> " ${it.completedTopics}/${it.totalTopics}"
                }
            }.orEmpty()
            // Color.Unspecified in the style lets the Tab's content colour decide the text colour
            // for selected and unselected tabs, instead of the typography's own colour.
            Tab(
                selected = type == selectedType,
                onClick = { onSelectType(type) },
                text = {
                    Text(
                        text = stringResource(type.titleId) + progress,
                        style = MaterialTheme.typography.subtitle1.copy(color = Color.Unspecified),
                        fontSize = 14.sp
                    )
                }
            )
        }
    }
}

/**
 * Two 48dp buttons in a row; weight(1f) on each splits the width left after the 8dp gap into equal
 * halves, outlined random on the left and filled marathon on the right.
 */
@Composable
private fun TicketsActions(
    onRandomClick: () -> Unit,
    onMarathonClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        UnfilledTextButton(
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            onClick = onRandomClick
        ) {
            UnfilledButtonText(
                text = stringResource(R.string.tickets_screen_random_ticket_button_label),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        FilledTextButton(
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            onClick = onMarathonClick
        ) {
            FilledButtonText(
                text = stringResource(R.string.questions_screen_marathon_label),
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * A read-only dialog with three answered-of-total lines for questions, tickets and topics. The
 * button row gets null labels and no confirm callback, and onDismiss resets the caller's flag.
 */
@Composable
private fun StatisticsDialog(
    statistics: StatisticsItem,
    onDismiss: () -> Unit
) {
    RoundedConfirmationDialog(
        onDismiss = onDismiss,
        title = { DialogTitle(title = stringResource(R.string.tickets_screen_statistics_dialog_title)) },
        text = {
            DialogGreyCaptionText(
                text = stringResource(
                    R.string.tickets_screen_statistics_questions_label,
                    statistics.answeredQuestions,
                    statistics.totalQuestions
                )
            )
            DialogGreyCaptionText(
                text = stringResource(
                    R.string.tickets_screen_statistics_tickets_label,
                    statistics.answeredTickets,
                    statistics.totalTickets
                )
            )
            DialogGreyCaptionText(
                text = stringResource(
                    R.string.tickets_screen_statistics_topics_label,
                    statistics.completedTopics,
                    statistics.totalTopics
                )
            )
        },
        buttons = {
            DialogButtonsRow(
                onDismiss = onDismiss,
                confirmButtonText = null,
                rejectButtonText = null,
                onConfirm = null
            )
        }
    )
}

/**
 * Back, the answered questions of the statistics (a loader while they load), the random ticket
 * and, when showDialogIconVisibility, the icon that opens the statistics dialog.
 */
@Composable
internal fun TicketsTopBar(
    loadingState: LoadingState<StatisticsItem>,
    showDialogIconVisibility: Boolean,
    onShowDialogClick: () -> Unit,
    onRandomTicketClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back icon, then the title weighted to take all remaining width, which pushes the status, the
    // random icon and the optional statistics icon to the end.
    BaseTopBar(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 8.dp)
    ) {
        BaseTopBarNavigationIcon(
            onClick = onBackClick,
            modifier = Modifier.size(24.dp)
        )
        BaseTopBarTitle(
            title = stringResource(R.string.tickets),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
        )
        // Loading shows a 24dp spinner, Error shows nothing, and Success shows answered of total
        // questions, such as "150/800".
        when (loadingState) {
            LoadingState.Loading -> LoadingIndicator(modifier = Modifier.size(24.dp))
            LoadingState.Error -> Unit
            is LoadingState.Success -> Text(
                text = "${loadingState.value.answeredQuestions}/${loadingState.value.totalQuestions}",
                style = MaterialTheme.typography.subtitle1,
                fontSize = 14.sp,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
        // clickable comes before padding, so the whole 24dp square takes touches while the arrow
        // is drawn 4dp inset.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = "random ticket icon",
            modifier = Modifier
                .size(24.dp)
                .clickable(onClick = onRandomTicketClick)
                .padding(4.dp)
        )
        // When hidden, the statistics icon takes no space, so the random icon becomes the last
        // element.
        if (showDialogIconVisibility) {
            Icon(
                painter = painterResource(R.drawable.ic_result),
                contentDescription = "statistics icon",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onShowDialogClick)
            )
        }
    }
}

/**
 * The whole card is clickable and passes the ticket's id and title, which the screen forwards as
 * the entity id and the exam name.
 */
@Composable
internal fun TicketCard(
    item: TicketItem,
    onItemClick: (Long, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.clickable { onItemClick(item.id, item.title) },
        shape = RoundedCornerShape(16.dp),
        elevation = 2.dp
    ) {
        // A Box lets the status badge sit in the top-end corner over the text column; a long title
        // is cut to one line with an ellipsis.
        Box(modifier = Modifier.padding(12.dp)) {
            Column(
                modifier = Modifier.align(Alignment.TopStart),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.subtitle1,
                    color = mainDark,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Resolved of total questions in this ticket, such as "3/20".
                Text(
                    text = "${item.questionsResolved}/${item.questionsTotal}",
                    fontSize = 12.sp,
                    color = blue40
                )
            }
            SolutionStatusBadge(
                status = item.solutionStatus,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * A category card laid out in a row: number, title with progress, then the status badge;
 * weight(1f) on the column pushes the badge to the end.
 */
@Composable
internal fun CategoryCard(
    item: CategoryItem,
    onItemClick: (Long, String) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.clickable { onItemClick(item.id, item.title) },
        shape = RoundedCornerShape(16.dp),
        elevation = 2.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item.number.toString(),
                style = MaterialTheme.typography.subtitle1,
                color = blue40
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.subtitle1,
                    color = mainDark,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = "${item.questionsResolved}/${item.questionsTotal}",
                    fontSize = 12.sp,
                    color = blue40
                )
            }
            SolutionStatusBadge(status = item.solutionStatus)
        }
    }
}

/**
 * Passed is a green badge with the done icon, Failed a red one; Unknown draws nothing.
 */
@Composable
private fun SolutionStatusBadge(
    status: SolutionStatus,
    modifier: Modifier = Modifier
) {
    // Unknown returns from the composable before the Surface, so no badge is drawn and no space is
    // taken.
    val color = when (status) {
        SolutionStatus.Passed -> ticketSuccessGreen
        SolutionStatus.Failed -> mainRed
        SolutionStatus.Unknown -> return
    }
    Surface(
        modifier = modifier.size(16.dp),
        shape = CircleShape,
        color = color
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Only Passed gets an icon inside its circle; Failed stays a plain red dot.
            if (status == SolutionStatus.Passed) TicketsScreenSingletons.passedStatusIcon() else TicketsScreenSingletons.emptyContent()
        }
    }
}
