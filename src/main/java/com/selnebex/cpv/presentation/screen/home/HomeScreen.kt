/*
 * Builds the home screen: a top bar with admin-dial, notification and settings actions, and a list
 * of five cards that open the app's main sections. UI clicks never navigate directly; each one
 * sends a HomeViewModel.Event through sendEvent, and HomeScreen navigates only when the model
 * emits a matching Effect. HomeScreen owns the not-logged-in dialog flag and passes it down as a
 * value and setter pair.
 */
package com.selnebex.cpv.presentation.screen.home

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ElectricCar
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.presentation.screen.DialAdminIcon
import com.selnebex.cpv.presentation.screen.NotificationIcon
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.getViewModel

/**
 * Defines the home cards in display order, because HomeBody emits one lazy item per entry in this
 * sequence. Each entry pairs an icon and a string resource id with the event sent when its card is
 * tapped.
 */
private val homeScreenItems = listOf(
    HomeScreenItem(
        Icons.Filled.ElectricCar,
        R.string.home_item_learning_materials,
        HomeViewModel.Event.OpenLearningMaterials,
    ),
    HomeScreenItem(
        Icons.Filled.Newspaper,
        R.string.home_item_news,
        HomeViewModel.Event.OpenNews,
    ),
    HomeScreenItem(
        Icons.Filled.CalendarMonth,
        R.string.home_item_appointment,
        HomeViewModel.Event.OpenAppointment,
    ),
    HomeScreenItem(
        Icons.Filled.FileOpen,
        R.string.home_item_pages,
        HomeViewModel.Event.OpenDocsAndInfo,
    ),
    HomeScreenItem(
        Icons.Filled.Person,
        R.string.home_item_partners,
        HomeViewModel.Event.OpenPartners,
    ),
)

@Composable
fun HomeScreen(
    onLearningMaterials: () -> Unit,
    onSettings: () -> Unit,
    onNotifications: () -> Unit,
    onNews: () -> Unit,
    onAppointment: () -> Unit,
    onDocsAndInfo: () -> Unit,
    onPartners: () -> Unit,
    onLogin: () -> Unit,
) {
    // Koin resolves the model, so HomeScreen itself takes only navigation callbacks.
    val model: HomeViewModel = getViewModel()

    // Destructures the state into its current value and its setter. The setter is handed to the
    // dialog so the dismiss button can hide it.
    val (showNotLoggedIn, onDialogShownChanged) = remember { mutableStateOf(false) }
    if (showNotLoggedIn) {
        // onLogin reaches the dialog only and is not tied to any model effect.
        NotLoggedInDialog(onDialogShownChanged, onLogin)
    }

    HomeContent(model::sendEvent)

    // Keying on the model restarts collection only if a different model instance is returned. The
    // collecting coroutine runs in the effect's scope, so it is cancelled when HomeScreen leaves
    // composition.
    LaunchedEffect(model) {
        model.effect.onEach {
            // Maps each effect one-to-one onto a navigation callback. A new Effect type also needs
            // a branch here, or it will trigger no navigation.
            when (it) {
                is HomeViewModel.Effect.OpenLearningMaterials -> onLearningMaterials()
                is HomeViewModel.Effect.OpenNews -> onNews()
                is HomeViewModel.Effect.OpenAppointment -> onAppointment()
                is HomeViewModel.Effect.OpenDocsAndInfo -> onDocsAndInfo()
                is HomeViewModel.Effect.OpenPartners -> onPartners()
                is HomeViewModel.Effect.OpenSettings -> onSettings()
                is HomeViewModel.Effect.OpenNotifications -> onNotifications()
            }
        }.launchIn(this)
    }
}

@Composable
private fun HomeContent(sendEvent: (HomeViewModel.Event) -> Unit) {
    // The Scaffold's content padding is not applied to HomeBody, which sets its own padding.
    Scaffold(
        topBar = { HomeTopBar(sendEvent) },
    ) {
        HomeBody(sendEvent)
    }
}

@Composable
private fun HomeTopBar(sendEvent: (HomeViewModel.Event) -> Unit) {
    val context = LocalContext.current
    // Actions appear left to right as admin dial, notifications and then settings. Only the last
    // two go through the model.
    TopAppBar(
        title = {
            Text(
                maxLines = 1,
                text = stringResource(id = R.string.common_app_name),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.ExtraBold,
                ),
            )
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp,
        actions = {
            DialAdminIcon(context)
            NotificationIcon { sendEvent(HomeViewModel.Event.OpenNotifications) }
            IconButton(
                onClick = { sendEvent(HomeViewModel.Event.OpenSettings) },
            ) {
                // A null contentDescription leaves the settings button without an accessibility
                // label.
                Icon(
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null,
                )
            }
        },
    )
}

@Composable
private fun HomeBody(sendEvent: (HomeViewModel.Event) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 13.dp),
    ) {
        // Each entry becomes its own lazy item. Reordering homeScreenItems reorders the cards.
        homeScreenItems.forEach { homeScreenItem ->
            item {
                HomeScreenItem(homeScreenItem, sendEvent)
            }
        }
    }
}

/**
 * The clickable Card overload is experimental in Material, hence the opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HomeScreenItem(
    item: HomeScreenItem,
    onEvent: (HomeViewModel.Event) -> Unit,
) {
    // Gaps add up from two paddings: 13dp list content padding plus 13dp card padding gives 26dp
    // above the first card. Neighbouring cards are separated by 13 + 13 = 26dp.
    Card(
        onClick = { onEvent(item.event) },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 13.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp,
    ) {
        // The 64dp minimum keeps every card the same height for one-line titles. A default 24dp
        // icon plus 20dp of vertical padding is only 44dp, so the minimum decides the height until
        // a title wraps.
        Row(
            modifier = Modifier.defaultMinSize(minHeight = 64.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = item.imageVector,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 18.dp)
                    .padding(vertical = 10.dp),
            )

            Text(
                text = stringResource(id = item.title),
                modifier = Modifier
                    .padding(start = 18.dp)
                    .padding(vertical = 10.dp),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * With an empty onDismissRequest, a back press or an outside tap does nothing. Only the two
 * buttons react.
 */
@Composable
private fun NotLoggedInDialog(onDialogShownChanged: (Boolean) -> Unit, onLogin: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Dismiss clears the flag held by HomeScreen, which removes the dialog on the next
                // recomposition.
                TextButton(
                    onClick = {
                        onDialogShownChanged(false)
                    },
                ) {
                    Text(text = stringResource(id = R.string.not_logged_in_dialog_dismiss))
                }

                // Login only invokes onLogin and leaves the flag unchanged. The dialog stays
                // composed until the flag is cleared or HomeScreen leaves composition.
                TextButton(
                    onClick = {
                        onLogin()
                    },
                ) {
                    Text(text = stringResource(id = R.string.not_logged_in_dialog_login))
                }
            }
        },
        modifier = Modifier.border(5.dp, Color.White, RoundedCornerShape(4.dp)),
        text = {
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item {
                    Text(stringResource(id = R.string.not_logged_in_dialog_content_1))
                }

                // The middle of the three paragraphs is set in bold. The paragraphs are spaced 8dp
                // apart inside 16dp padding.
                item {
                    Text(
                        text = stringResource(id = R.string.not_logged_in_dialog_content_2),
                        fontWeight = FontWeight.Bold,
                    )
                }

                item {
                    Text(stringResource(id = R.string.not_logged_in_dialog_content_3))
                }
            }
        },
    )
}
