/*
 * Renders a settings screen that shows a user's name and category and offers a logout button, all
 * driven by a SettingsViewModel obtained from Koin. SettingsScreen collects the view model's state
 * and passes the current value and callbacks down through SettingsContent into a Scaffold with a
 * top bar and a body. The composables below SettingsScreen hold no state of their own, so what
 * they draw changes only when a new state value arrives. Both the top-bar arrow and the system
 * back gesture call the same onNavigateUp.
 */
package com.selnebex.cpv.presentation.screen.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.theme.colorLight
import com.selnebex.cpv.redesigned.presentation.theme.colorLightGray
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import org.koin.androidx.compose.getViewModel

@Composable
fun SettingsScreen(onNavigateUp: () -> Unit) {
    // Koin resolves the view model for the current ViewModelStoreOwner, so recompositions reuse
    // the same instance instead of creating a new one.
    val viewModel = getViewModel<SettingsViewModel>()
    // collectAsState subscribes to the view model's state stream and recomposes on each emission;
    // the value read here may be null, which SettingsBody handles.
    val state = viewModel.state.collectAsState().value

    // Logout is passed as a method reference, so clicks go straight to the view model, and this
    // screen does not itself react to the result.
    SettingsContent(state, onNavigateUp, viewModel::onLogoutClicked)

    // Routes the system back press to the same callback as the toolbar arrow, overriding the
    // default back behaviour while this screen is composed.
    BackHandler(onBack = onNavigateUp)
}

@Composable
private fun SettingsContent(
    state: SettingsViewModel.State?,
    onNavigateUp: () -> Unit,
    onLogoutClicked: () -> Unit,
) {
    Scaffold(
        topBar = { SettingsTopBar(onNavigateUp) },
        content = { SettingsBody(state, onLogoutClicked) },
    )
}

@Composable
private fun SettingsTopBar(onNavigateUp: () -> Unit) {
    TopAppBar(
        title = { Text(text = "Settings") },
        navigationIcon = {
            IconButton(onClick = { onNavigateUp() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp,
    )
}

@Composable
private fun SettingsBody(
    state: SettingsViewModel.State?,
    onLogoutClicked: () -> Unit,
) {
    // With a null state the body draws nothing, so only the top bar is visible until a non-null
    // state is emitted.
    if (state == null) return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp, vertical = 26.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.general),
            modifier = Modifier
                .padding(start = 12.dp, bottom = 4.dp),
            color = colorLightGray,
            fontSize = 16.sp
        )
        // Name and category may be null, and CategoryCard substitutes fixed placeholder text for
        // each null value.
        CategoryCard(state.name, state.category)
        Text(
            text = stringResource(R.string.others),
            modifier = Modifier
                .padding(start = 12.dp, bottom = 4.dp, top = 12.dp),
            color = colorLightGray,
            fontSize = 16.sp
        )
        LogoutButton(onLogoutClicked)
    }
}

@Composable
private fun CategoryCard(name: String?, category: String?) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colors.surface,
        elevation = 4.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(50.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    text = name ?: "Нет имени",
                    color = Color.Black,
                    fontSize = 16.sp,
                )
            }
            // Serves as a divider between the two rows; because padding comes before background,
            // the 1 dp line is painted only from 20 dp in from the start edge to the end.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(start = 20.dp)
                    .background(colorLight)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(50.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    category ?: "Нет категории",
                    color = Color.Black,
                    fontSize = 16.sp
                )
            }
        }
    }
}

@Composable
private fun LogoutButton(onLogoutClicked: () -> Unit) {
    // Both the modifier background and the button colours are white, and the 50 dp height matches
    // the card rows above.
    Button(
        onClick = { onLogoutClicked() },
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .height(50.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 4.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
    ) {
        Text(
            text = "Выйти из аккаунта",
            color = Color.Black,
        )
    }
}
