/*
 * Shows a learning-materials menu: a top app bar over three equally tall image cards for the
 * rules, the themes and the exam tickets. A tap on a card or on the back arrow never navigates by
 * itself. It becomes an event passed to the view model's sendEvent. Navigation happens only when
 * the view model's effect flow emits, and the collector in LearningMaterialsScreen maps each
 * effect to one of the three callbacks. The cards share the CardGradient and CardDescription
 * helpers to darken the image bottom and draw a white label.
 */
package com.selnebex.cpv.presentation.screen.learningmaterials

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.theme.colorPrimary
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.getViewModel

/**
 * Public entry point. The three callbacks run only from the effect collector below, never straight
 * from a click.
 */
@Composable
fun LearningMaterialsScreen(
    onPddList: () -> Unit,
    onTickets: (isTickets: Boolean) -> Unit,
    onNavigateUp: () -> Unit
) {
    // Koin resolves the view model from the current ViewModelStoreOwner, so the same instance is
    // returned across recompositions.
    val viewModel: LearningMaterialsViewModel = getViewModel()

    LearningMaterialsContent(
        onEvent = viewModel::sendEvent
    )

    // Keyed on viewModel, so collection starts once and restarts only if a different instance
    // arrives. launchIn(this) ties the collection to this effect's scope, which is cancelled when
    // the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {

                is LearningMaterialsViewModel.Effect.OpenPdd -> {
                    onPddList()
                }

                is LearningMaterialsViewModel.Effect.OpenTicketsList -> {
                    // isTickets is passed through unchanged: true when it comes from the ticket
                    // card, false when it comes from the theme card.
                    onTickets(effect.isTickets)
                }

                is LearningMaterialsViewModel.Effect.NavigateUp -> {
                    onNavigateUp()
                }
            }
        }.launchIn(this)
    }
}

@Composable
private fun LearningMaterialsContent(onEvent: (LearningMaterialsViewModel.Event) -> Unit) {

    // The top bar and body get the same onEvent lambda, so every user action goes through the view
    // model.
    Scaffold(
        topBar = { LearningMaterialsTopBar(onEvent) },
        content = { LearningMaterialsBody(onEvent) })
}

@Composable
private fun LearningMaterialsTopBar(onEvent: (LearningMaterialsViewModel.Event) -> Unit) =
    TopAppBar(
        title = { Text(text = stringResource(id = R.string.learning_materials_screen_title)) },
        navigationIcon = {
            IconButton(onClick = { onEvent(LearningMaterialsViewModel.Event.NavigateUp) }) {
                // A null contentDescription gives the back arrow no accessibility label.
                Icon(Icons.Filled.ArrowBack, null)
            }
        },
        backgroundColor = colorPrimary,
        elevation = 4.dp,
    )

@Composable
private fun LearningMaterialsBody(onEvent: (LearningMaterialsViewModel.Event) -> Unit) =
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) on each card splits the column's free height equally. For example, 900dp of
        // free height gives each of the three cards a 300dp slot, and the padding is taken inside
        // that slot.
        val modifier = Modifier
            .weight(1f)
            .padding(top = 16.dp)
            .fillMaxWidth()
        // PDDCard takes the modifier first, while ThemeCard and TicketCard take onEvent first, so
        // argument order differs between the calls.
        PDDCard(modifier, onEvent)
        ThemeCard(onEvent, modifier)
        // The last card gets its own modifier because it also needs bottom padding to keep it off
        // the screen edge.
        TicketCard(
            onEvent,
            Modifier
                .weight(1f)
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        )
    }

@Composable
private fun PDDCard(
    modifier: Modifier,
    onEvent: (LearningMaterialsViewModel.Event) -> Unit
) {
    val shape = RoundedCornerShape(6.dp)

    Card(
        onClick = {
            onEvent(LearningMaterialsViewModel.Event.OpenPdd)
        },
        modifier = modifier,
        shape = shape,
        backgroundColor = colorPrimary,
        elevation = 6.dp
    ) {
        // The 240dp height is coerced to the card's weighted height. In a 200dp slot the box
        // becomes 200dp; in a taller slot it stays 240dp.
        Box(
            modifier = Modifier
                .height(240.dp)
                .fillMaxWidth()
        ) {
            // Crop fills the whole box while keeping the image's aspect ratio, cutting off
            // whatever overflows.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.pdd),
                contentScale = ContentScale.Crop,
                contentDescription = stringResource(id = R.string.desc_cards),
            )
            // Box draws its children in order, so the gradient sits above the image and below the
            // label.
            CardGradient(Modifier.align(Alignment.BottomStart))
            CardDescription(stringResource(id = R.string.pdd_title))
        }
    }
}

@Composable
private fun ThemeCard(
    onEvent: (LearningMaterialsViewModel.Event) -> Unit,
    modifier: Modifier
) {
    val shape = RoundedCornerShape(6.dp)

    Card(
        onClick = {
            onEvent(LearningMaterialsViewModel.Event.OpenTicketsList(isTickets = false))
        },
        modifier = modifier,
        shape = shape,
        backgroundColor = colorPrimary,
        elevation = 6.dp
    ) {
        Box(
            modifier = Modifier
                .height(240.dp)
                .fillMaxWidth()
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.learning_materials_cd),
                contentScale = ContentScale.Crop,
                contentDescription = stringResource(id = R.string.desc_cards),
            )
            CardGradient(Modifier.align(Alignment.BottomStart))
            CardDescription(stringResource(id = R.string.theme_title))
        }
    }
}

@Composable
private fun TicketCard(
    onEvent: (LearningMaterialsViewModel.Event) -> Unit,
    modifier: Modifier
) {
    val shape = RoundedCornerShape(6.dp)

    // No backgroundColor is given here, so this card falls back to the Material Card default
    // instead of colorPrimary.
    Card(
        onClick = {
            onEvent(LearningMaterialsViewModel.Event.OpenTicketsList(isTickets = true))
        },
        modifier = modifier,
        shape = shape,
        elevation = 6.dp
    ) {
        Box(
            modifier = Modifier
                .height(240.dp)
                .fillMaxWidth()
        ) {
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = R.drawable.ticket),
                contentScale = ContentScale.Crop,
                contentDescription = stringResource(id = R.string.desc_cards),
            )
            CardGradient(Modifier.align(Alignment.BottomStart))
            // The label is written inline instead of through CardDescription, with the same 12dp
            // padding and white 16sp style.
            Text(
                text = stringResource(id = R.string.exam_tickets),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp)
                    .align(Alignment.BottomStart),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                )
            )
        }
    }
}

@Composable
internal fun CardDescription(description: String) {
    // The box fills the card minus 12dp on every side, which keeps the label inset from the
    // rounded corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // align(BottomStart) overrides the box's TopStart default, so the label sits in the
        // bottom-left over the gradient.
        Text(
            text = description,
            modifier = Modifier.align(Alignment.BottomStart),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            )
        )
    }
}

@Composable
internal fun CardGradient(modifier: Modifier) {
    // Draws a 40dp strip that fades from transparent to black. The caller supplies the alignment,
    // and every card passes BottomStart.
    Box(
        modifier = modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color.Black),
                )
            )
    )
}

/**
 * This dialog never hides itself. Cancel reports false through onDialogShownChanged, and the
 * caller must then stop composing it.
 */
@Composable
private fun NotLoggedInDialog(
    onDialogShownChanged: (Boolean) -> Unit,
    onLogin: () -> Unit,
) {
    val shape = RoundedCornerShape(4.dp)
    // The 5dp white border follows the same 4dp rounded shape, so it traces the dialog's corners.
    AlertDialog(
        modifier = Modifier.border(
            width = 5.dp,
            color = Color.White,
            shape = shape
        ),
        onDismissRequest = { },
        text = {
            Text(
                text = stringResource(id = R.string.not_logged_in_progress_text),
            )
        },
        confirmButton = {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextButton(
                    onClick = {
                        onDialogShownChanged(false)
                    }
                ) {
                    Text(
                        text = stringResource(id = R.string.button_cancel),
                    )
                }
                TextButton(
                    onClick = {
                        onLogin()
                    }
                ) {
                    Text(
                        text = stringResource(id = R.string.button_login),
                    )
                }
            }
        },
    )
}
