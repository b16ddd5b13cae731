/*
 * Shows a list of items from a Koin-provided view model, with a progress bar while loading, and
 * reports which item was tapped. PddListScreen collects the view model's state and passes it down
 * through Content, Body and PddList, which draws one card per item. A tap goes to the view model;
 * the caller's onPDD runs only when the view model's effect flow emits OnPDD. The toolbar arrow
 * and the system back button both call onNavigateUp.
 */
package com.selnebex.cpv.presentation.screen.pddlist

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.R
import com.selnebex.cpv.data.entity.pdd.PddItem
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.getViewModel

@Composable
fun PddListScreen(
    onPDD: (Int) -> Unit,
    onNavigateUp: () -> Unit
) {

    val model = getViewModel<PddListViewModel>()
    // Each new state emitted by the view model recomposes Content and everything below it with the
    // latest value.
    val state by model.state.collectAsState()
    // Card taps go to the view model, not straight to the outer onPDD, so the view model decides
    // whether navigation happens.
    Content(
        state = state,
        onNavigateUp = onNavigateUp,
        onPDD = model::onPDD,
    )
    // System back does the same as the toolbar arrow, so both ways out pass through the caller's
    // onNavigateUp.
    BackHandler {
        onNavigateUp()
    }

    // Keyed on the model, so the collector starts once per view model instance. It is launched in
    // this effect's scope, so it stops when the screen leaves composition.
    LaunchedEffect(model) {
        model.effect.onEach { effect ->
            when (effect) {
                is PddListViewModel.Effect.OnPDD -> onPDD(effect.id)
            }
        }.launchIn(this)

    }
}

@Composable
private fun Content(
    state: PddListViewModel.State,
    onNavigateUp: () -> Unit,
    onPDD: (Int) -> Unit
) {
    Scaffold(topBar = { TopBar(onNavigateUp) }) {
        Body(state, onPDD)
    }

}


@Composable
private fun TopBar(onNavigateUp: () -> Unit) {
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.title_pdd_list),
                style = MaterialTheme.typography.subtitle1,
                color = Color.White
            )
        },
        navigationIcon = {
            IconButton(onClick = {
                onNavigateUp()
            }) {
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = Color.White
                )
            }
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp
    )
}

@Composable
private fun Body(state: PddListViewModel.State, onPDD: (Int) -> Unit) {
    // While loading, only the progress bar is shown and the list is not composed at all.
    if (state.isLoading) {
        ProgressBar()
    } else {
        PddList(state.items, onPDD)
    }
}

@Composable
private fun PddList(list: List<PddItem>?, onPDD: (Int) -> Unit) {
    // A null list draws nothing, so a finished load with no items leaves the body empty.
    if (list == null) return
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Item ids serve as lazy-list keys, so they must be unique within the list, because
        // Compose rejects duplicate keys. The same id is what a tap reports.
        items(list, key = { it.id }) { pdd ->
            PddCard(pdd, onPDD)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PddCard(item: PddItem, onPDD: (Int) -> Unit) {
    // The clickable Card overload is experimental in Material, which is why the opt-in above is
    // needed.
    Card(
        onClick = { onPDD(item.id) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 13.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = 6.dp
    ) {
        // Builds a numbered label from id and title, so id 3 with title "Speed" shows as "3.
        // Speed".
        Text(
            text = "${item.id}" + ". ${item.title}",
            modifier = Modifier
                .padding(start = 18.dp)
                .padding(vertical = 10.dp),
            color = Color.Black,
            fontWeight = FontWeight.SemiBold
        )
    }
}
