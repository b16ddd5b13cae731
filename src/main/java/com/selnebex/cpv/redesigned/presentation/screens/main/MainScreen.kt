/*
 * Composes the home feed as one vertical lazy list whose sections come from a single state object
 * of the view model. MainScreen collects that state, asks for the nearest driving on entry, and
 * forwards refresh and navigation callbacks to the stateless MainScreenContent. MainScreenContent
 * decides for each section, from its LoadingState, whether to show it. The section composables
 * below only draw what they receive and call back. They share SectionTitle and ArrowIcon, so
 * section headings and tappable cards end in the same right arrow.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.LoadingIndicator
import com.selnebex.cpv.redesigned.presentation.core.mvi.LoadingState
import com.selnebex.cpv.redesigned.presentation.core.utlis.IntentUtils
import com.selnebex.cpv.redesigned.presentation.screens.driving.components.TrainerAvatar
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NearestDrivingItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.NewsItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.PartnerItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TeacherItem
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes
import com.selnebex.cpv.redesigned.presentation.screens.main.items.UserActionTypes
import com.selnebex.cpv.redesigned.presentation.screens.main.items.UserItem
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.blue60
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial200
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial40
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * The home screen: the user with the unread count, the nearest driving of a student, the school's
 * offers, traffic laws, the last news, teachers and partners.
 */
@Composable
internal fun MainScreen(
    onDrivingClick: () -> Unit,
    onProfileClick: () -> Unit,
    onNewsClick: () -> Unit,
    onPddClick: () -> Unit,
    onPddItemClick: (id: String, name: String) -> Unit,
    onMessagesClick: () -> Unit,
    viewModel: MainViewModel = hiltViewModel(),
) {
    // The state is collected only while the screen's lifecycle is at least started, so changes
    // made in the background arrive as the latest value on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Nothing else loads the nearest driving; it is asked for each time the screen is shown, so a
    // driving booked meanwhile appears on return.
    LaunchedEffect(viewModel) {
        viewModel.setEvent(MainContract.Event.RefreshNearestDrivings)
    }

    // Only the refresh event is sent from here; every other tap leaves the screen through the
    // navigation callbacks without touching the view model.
    MainScreenContent(
        state = state,
        onRefresh = { viewModel.setEvent(MainContract.Event.Refresh) },
        onDrivingClick = onDrivingClick,
        onProfileClick = onProfileClick,
        onNewsClick = onNewsClick,
        onPddClick = onPddClick,
        onPddItemClick = onPddItemClick,
        onMessagesClick = onMessagesClick
    )
}

/**
 * Stateless body that reads everything from state. The sections come in the order header, nearest
 * driving, actions, traffic laws, then either the error block or the loaded lists followed by a
 * spinner.
 */
@Composable
private fun MainScreenContent(
    state: MainContract.State,
    onRefresh: () -> Unit,
    onDrivingClick: () -> Unit,
    onProfileClick: () -> Unit,
    onNewsClick: () -> Unit,
    onPddClick: () -> Unit,
    onPddItemClick: (id: String, name: String) -> Unit,
    onMessagesClick: () -> Unit,
) {
    // Loading and Error both give null here, so the driving card is simply absent until a
    // successful result arrives; no spinner or error is shown for it.
    val nearestDriving = (state.nearestDriving as? LoadingState.Success)?.value

    // Each item has a fixed string key, so a section appearing or disappearing does not make the
    // list treat the other sections as new items.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "header") {
            MainHeader(
                userItem = state.userItem,
                notificationsCount = state.notificationsCount,
                onProfileClick = onProfileClick,
                onMessagesClick = onMessagesClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
        if (nearestDriving != null) {
            item(key = "nearestDriving") {
                NearestDriving(
                    item = nearestDriving,
                    onClick = onDrivingClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        }
        // The action tiles do not depend on state and are shown whatever has loaded.
        item(key = "userActions") {
            UserActions(modifier = Modifier.fillMaxWidth())
        }
        // Traffic laws sit outside the error branch, so they stay visible even when news, teachers
        // and partners all failed.
        item(key = "trafficLaws") {
            with(MainContentTrafficLaws(state, onPddClick, onPddItemClick)) { invoke() }
        }
        // Each list shows as soon as it has loaded; the error block replaces them only when all
        // three failed.
        if (state.isAllItemsLoadFailed()) {
            item(key = "error") {
                with(MainContentErrorBlock(onRefresh)) { invoke() }
            }
        } else {
            // A list that is still loading or that failed on its own is left out without any
            // message; only its success adds the section.
            if (state.newsItems is LoadingState.Success) {
                item(key = "news") {
                    with(MainContentNews(state.newsItems, onNewsClick)) { invoke() }
                }
            }
            if (state.teacherItems is LoadingState.Success) {
                item(key = "teachers") {
                    with(MainContentTeachers(state.teacherItems)) { invoke() }
                }
            }
            if (state.partnerItems is LoadingState.Success) {
                item(key = "partners") {
                    with(MainContentPartners(state.partnerItems)) { invoke() }
                }
            }
            // The spinner comes after the sections already loaded. For example, with news loaded,
            // teachers failed and partners still loading, the list shows news, no teachers section
            // and this spinner. If partners then fail as well, the error block still does not
            // appear, because news succeeded.
            if (state.isAnyItemLoading()) {
                item(key = "loading") {
                    LoadingIndicator(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 32.dp)
                    )
                }
            }
        }
    }
}

/**
 * Row of the user's name and two icon buttons; the name takes the free width, so the buttons stay
 * at the right edge.
 */
@Composable
private fun MainHeader(
    userItem: LoadingState<UserItem>,
    notificationsCount: Int,
    onProfileClick: () -> Unit,
    onMessagesClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The name stays empty while the user is loading or has failed, so the row keeps its
        // layout and the buttons stay in place.
        Text(
            modifier = Modifier.weight(1f),
            text = (userItem as? LoadingState.Success)?.value?.name.orEmpty(),
            color = mainDark,
            style = MaterialTheme.typography.subtitle1,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // Tapping the bell calls onMessagesClick; the count only decorates it.
        IconButton(onClick = onMessagesClick) {
            // The badge is drawn only for a positive count; zero or a negative value shows the
            // bare bell.
            BadgedBox(
                badge = {
                    if (notificationsCount > 0) {
                        Badge { Text(text = notificationsCount.toString()) }
                    }
                }
            ) {
                Icon(
                    imageVector = Icons.Default.Notifications,
                    contentDescription = "messages",
                    tint = blueMaterial500
                )
            }
        }
        IconButton(onClick = onProfileClick) {
            Icon(
                imageVector = Icons.Default.Person,
                contentDescription = "profile",
                tint = blueMaterial500
            )
        }
    }
}

/**
 * The whole card is one tap target leading to the driving screen; the trailing arrow only marks it
 * as tappable.
 */
@Composable
private fun NearestDriving(
    item: NearestDrivingItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = white
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A missing avatar address is turned into an empty string, so TrainerAvatar always
            // receives a non-null address together with the names.
            TrainerAvatar(
                modifier = Modifier.size(48.dp),
                avatarUrl = item.trainerAvatarUrl.orEmpty(),
                firstName = item.trainerFirstName,
                secondName = item.trainerSecondName
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = stringResource(R.string.main_screen_nearest_driving_title),
                    color = blue40.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
                Text(
                    text = item.date,
                    color = blue60,
                    style = MaterialTheme.typography.subtitle1
                )
                Text(
                    text = item.trainerFullName,
                    color = mainDark,
                    fontSize = 13.sp
                )
            }
            ArrowIcon()
        }
    }
}

/**
 * Shows one tile per UserActionTypes entry, in declaration order. Each tile opens its own address
 * in a custom tab through IntentUtils, using the context read once during composition.
 */
@Composable
private fun UserActions(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val actions = UserActionTypes.entries
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Enum names are unique, so keying by name always gives distinct keys, as LazyRow
        // requires.
        items(count = actions.size, key = { actions[it].name }) { index ->
            val action = actions[index]
            UserAction(
                action = action,
                onClick = { IntentUtils.tryOpenWebByCustomTabs(action.actionUrl, context) },
                modifier = Modifier.size(160.dp, 96.dp)
            )
        }
    }
}

/**
 * Tile with a cropped background image that fills the fixed size given by the caller, with the
 * icon and the text laid over it.
 */
@Composable
private fun UserAction(
    action: UserActionTypes,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium
    ) {
        Box {
            Image(
                painter = painterResource(action.backgroundImageId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // SpaceBetween puts the icon at the top of the tile and the text at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // An unspecified tint keeps the drawable's own colours instead of applying the
                // content colour.
                Icon(
                    painter = painterResource(action.iconId),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(action.textId),
                    color = white,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * The traffic-law tiles in a row, closed by a tile that opens the whole list.
 */
@Composable
internal fun TrafficLaws(
    modifier: Modifier = Modifier,
    onNavigateToPddList: () -> Unit,
    onNavigateToPdd: (String, String) -> Unit,
    trafficLawsTypes: List<TrafficLawsTypes>,
) {
    // A heading, then a horizontal row of tiles; both the heading arrow and the closing tile call
    // onNavigateToPddList.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SectionTitle(
            text = stringResource(R.string.pdd_list_screen_top_bar_title),
            onClick = onNavigateToPddList,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keys come from each type's id, so the ids in trafficLawsTypes must be unique, or the
            // lazy row rejects the repeated key.
            items(count = trafficLawsTypes.size, key = { trafficLawsTypes[it].id }) { index ->
                TrafficLawsItemContent(trafficLawsTypes, onNavigateToPdd, index)
            }
            // The extra tile always comes last, after every traffic-law tile, even when the list
            // is empty.
            item(key = "additional") {
                TrafficLawAdditionalContent(onNavigateToPddList)
            }
        }
    }
}

/**
 * Tile for one traffic law: its background on top and its label below, cut to two lines with an
 * ellipsis. The whole tile calls onPressed.
 */
@Composable
internal fun TrafficLaw(
    trafficLawType: TrafficLawsTypes,
    onPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onPressed,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = white
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TrafficLawBackground(trafficLawType)
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                text = stringResource(trafficLawType.textId),
                color = mainDark,
                fontSize = 11.sp,
                lineHeight = 13.sp,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Tile holding only an arrow; its content description gives screen readers a name for it, since it
 * has no text.
 */
@Composable
internal fun TrafficLawAdditional(
    onNavigateToPddList: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onNavigateToPddList,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = blueMaterial40
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "all traffic laws",
                modifier = Modifier.size(12.dp),
                tint = blueMaterial500
            )
        }
    }
}

/**
 * The last news of the main screen; any of them opens the whole news list.
 */
@Composable
internal fun NewsList(
    modifier: Modifier = Modifier,
    newsItems: List<NewsItem>,
    onNavigateToNews: () -> Unit,
) {
    // The horizontal padding is added after the caller's modifier, so it applies inside whatever
    // size or padding the caller set.
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        SectionTitle(
            text = stringResource(R.string.news_screen_top_bar_title),
            onClick = onNavigateToNews
        )
        // The news cards are composed all at once inside a single list item, not lazily, so this
        // suits a short list. Every card calls the same onNavigateToNews, and no news item is
        // passed on.
        newsItems.forEach { news ->
            Surface(
                onClick = onNavigateToNews,
                modifier = Modifier.fillMaxWidth(),
                shape = MaterialTheme.shapes.medium,
                color = white
            ) {
                Column(
                    modifier = Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = news.title,
                        color = blue60,
                        style = MaterialTheme.typography.subtitle1,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    Text(
                        text = news.date,
                        color = blue60.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Binds the teacher list to CardsRow: the row count is the list size, and each index is turned
 * into a key, a content type and a card by helpers built from the same list.
 */
@Composable
internal fun Teachers(
    modifier: Modifier = Modifier,
    teachers: List<TeacherItem>,
) {
    val itemContent = TeachersItemContent(teachers)
    // Every teacher card gets the same content type, so the lazy row can reuse the composition of
    // any one card for another teacher.
    CardsRow(
        title = stringResource(R.string.main_screen_teachers_title),
        count = teachers.size,
        key = TeachersItemKey({ it.id }, teachers),
        contentType = TeachersItemContentType({ "teacher" }, teachers),
        modifier = modifier,
    ) { index ->
        with(itemContent) { invoke(index) }
    }
}

@Composable
internal fun Teacher(
    modifier: Modifier = Modifier,
    teacher: TeacherItem,
) {
    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = white
    ) {
        Column {
            TrainerAvatar(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
                avatarUrl = teacher.imageUrl.orEmpty(),
                firstName = teacher.firstname,
                secondName = teacher.surname
            )
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Blank name parts are dropped before joining, so no double spaces appear: surname
                // "S", first name "F" and a blank last name give "S F".
                Text(
                    text = listOf(teacher.surname, teacher.firstname, teacher.lastname)
                        .filter { it.isNotBlank() }
                        .joinToString(" "),
                    color = mainDark,
                    fontSize = 13.sp,
                    lineHeight = 16.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                // The seniority line is shown only when a value is present, and the value is
                // formatted into the string resource.
                teacher.seniority?.let { seniority ->
                    Text(
                        text = stringResource(R.string.main_screen_teacher_seniority, seniority),
                        color = blue40.copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

/**
 * Works like Teachers but for partner cards. The current context is read here, during composition,
 * and handed to the item content, because a composition local cannot be read outside composition.
 */
@Composable
internal fun Partners(
    modifier: Modifier = Modifier,
    partners: List<PartnerItem>,
) {
    val itemContent = PartnersItemContent(partners, LocalContext.current)
    CardsRow(
        title = stringResource(R.string.main_screen_partners_title),
        count = partners.size,
        key = PartnersItemKey({ it.id }, partners),
        contentType = PartnersItemContentType({ "partner" }, partners),
        modifier = modifier,
    ) { index ->
        with(itemContent) { invoke(index) }
    }
}

/**
 * A titled section of cards that scrolls sideways: the teachers and the partners.
 */
@Composable
private fun CardsRow(
    title: String,
    count: Int,
    key: (Int) -> Any,
    contentType: (Int) -> Any?,
    modifier: Modifier = Modifier,
    itemContent: @Composable LazyItemScope.(Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No click is passed, so these headings never show the arrow.
        SectionTitle(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Key and content type are forwarded unchanged, so duplicate keys in the caller's list
            // are rejected here by the lazy row.
            items(count = count, key = key, contentType = contentType, itemContent = itemContent)
        }
    }
}

/**
 * Partner logo card: a tap runs onClickByBrowser, and the image is loaded from imageUrl and fitted
 * whole inside the card, with the title as its description.
 */
@Composable
internal fun Partner(
    modifier: Modifier = Modifier,
    partner: PartnerItem,
    onClickByBrowser: () -> Unit,
) {
    Surface(
        onClick = onClickByBrowser,
        modifier = modifier,
        shape = MaterialTheme.shapes.medium,
        color = white
    ) {
        AsyncImage(
            model = partner.imageUrl,
            contentDescription = partner.title,
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * A section heading; with a click it gets an arrow and opens the section's own screen.
 */
@Composable
private fun SectionTitle(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The title takes all the free width, which pushes the optional arrow button to the right
    // edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            color = mainDark,
            style = MaterialTheme.typography.subtitle1
        )
        if (onClick != null) {
            IconButton(onClick = onClick, modifier = Modifier.size(24.dp)) {
                ArrowIcon()
            }
        }
    }
}

/**
 * Small decorative arrow shared by tappable cards and headings; it has no content description,
 * since the element it sits in carries the action.
 */
@Composable
private fun ArrowIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = null,
        modifier = Modifier.size(8.dp),
        tint = blueMaterial200
    )
}
