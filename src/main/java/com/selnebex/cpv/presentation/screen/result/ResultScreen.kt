/*
 * Shows the outcome of a solved ticket or exam. ResultScreen obtains a ResultViewModel built from
 * the navigation arguments, shows a progress bar while the state is loading, and otherwise has
 * ResultContent draw a colored header with a result card and a submit button. Passed or failed is
 * decided by comparing correct answers to all answers, and any count below the total counts as
 * failed. The submit button forwards to the view model's submitTry. Navigation to the tickets list
 * happens on a system back press or when the view model emits OnTicketsList.
 */
package com.selnebex.cpv.presentation.screen.result

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.common.DateTimeUtils
import com.selnebex.cpv.presentation.widgets.ProgressBar
import com.selnebex.cpv.redesigned.presentation.theme.colorNegative
import com.selnebex.cpv.redesigned.presentation.theme.colorPositive
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ResultScreen(
    results: String?,
    isExam: Boolean?,
    onTicketsListScreen: () -> Unit
) {
    // The lambda is remembered per results and isExam, so getViewModel receives a stable
    // parameters provider across recompositions. A new lambda is created only when either input
    // changes.
    val parameters = remember(results, isExam) { { parametersOf(results, isExam) } }
    // Koin resolves the view model for the current ViewModel owner and passes results and isExam
    // as definition parameters. The parameters only matter when the instance is first created,
    // because a retained instance is returned unchanged.
    val viewModel: ResultViewModel = getViewModel(parameters = parameters)

    // collectAsState makes this composable recompose on every new state value the view model
    // publishes.
    val state by viewModel.state.collectAsState()
    // While loading, ResultContent is skipped entirely. Once loading ends it can still draw
    // nothing if the answer counts are null.
    if (state.isLoading) ProgressBar() else ResultContent(
        state = state,
        onSubmit = viewModel::submitTry
    )

    // Intercepts the system back press, so it navigates to the tickets list instead of performing
    // the default back behaviour.
    BackHandler {
        onTicketsListScreen()
    }

    // Keyed on the view model instance, so effects are collected once per instance. The collection
    // is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.effect.onEach { effect ->
            when (effect) {
                // Routes to the same callback as the back press, so both exits lead to the tickets
                // list.
                ResultViewModel.Effect.OnTicketsList -> onTicketsListScreen()
            }
        }.launchIn(this)
    }
}

@Composable
private fun ResultContent(
    state: ResultViewModel.State,
    onSubmit: () -> Unit
) {
    // Returning early leaves the screen blank when either count is missing. Only the back handler
    // and effect collection stay active.
    val correctAnswers = state.correctAnswers ?: return
    val allAnswers = state.allAnswers ?: return

    // For example, 18 correct of 20 picks colorNegative. 20 of 20 picks colorPositive, and so
    // would any count above the total.
    val color = if (correctAnswers < allAnswers) {
        colorNegative
    } else {
        colorPositive
    }

    Box(Modifier.fillMaxSize()) {
        // Occupies the top half of the screen. The flat header takes half of that (a quarter of
        // the screen), and the triangle fills the next quarter.
        Column(Modifier.fillMaxWidth().fillMaxHeight(0.5f)) {
            Box(
                modifier = Modifier
                    .clip(RectangleShape)
                    .background(color)
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
            )

            // Downward-pointing triangle below the colored header
            Box(
                modifier = Modifier
                    .clip(GenericShape { size, _ ->
                        moveTo(0f, 0f)
                        // The path runs top-left, top-right, then bottom-center. The fill closes
                        // it back to the start, giving a triangle whose tip points down.
                        lineTo(size.width, 0f)
                        lineTo(size.width / 2F, size.height)
                    })
                    .background(color)
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
            )
        }

        // Uses the same comparison as the header color, so the card and the header always agree on
        // passed or failed.
        if (correctAnswers < allAnswers) {
            // The bottom padding enlarges the centered box by 150dp below the card, which lifts
            // the visible card 75dp above the screen center so it overlaps the colored header.
            SolvedIncorrect(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .align(Alignment.Center),
                state = state
            )
        } else {
            SolvedCorrect(
                modifier = Modifier
                    .padding(bottom = 150.dp)
                    .align(Alignment.Center),
                state = state
            )
        }

        // Declared last inside the Box, so it draws above the header and card, anchored to the
        // bottom edge.
        SubmitButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            onSubmit = onSubmit
        )
    }
}

/**
 * Card for a full score. It shows a circular check icon, the ticket name followed by the passed
 * text, and a row holding the score and the solving time. The weighted spacer pushes the score and
 * the time to opposite ends of that row.
 */
@Composable
private fun SolvedCorrect(
    modifier: Modifier,
    state: ResultViewModel.State
) {
    // Without a solving time the card is not drawn, but the header and the submit button still
    // appear.
    val solvingTime = state.time ?: return
    // The stored time is read as epoch milliseconds, and DateTimeUtils.timeForTicket turns the
    // resulting Instant into the displayed string.
    val time = DateTimeUtils.timeForTicket(Instant.fromEpochMilliseconds(solvingTime))

    // The 60dp top padding inside the card places the icon circle below the card's top edge. The
    // 8dp elevation gives the shadow that separates the card from the header.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 8.dp,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = 60.dp)
                            .clip(shape = CircleShape)
                            .background(colorPositive),
                        contentAlignment = Alignment.Center,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_done),
                                contentDescription = null,
                                modifier = Modifier.size(45.dp),
                                tint = Color.White
                            )
                        }
                    )

                    Text(
                        modifier = Modifier.padding(top = 10.dp),
                        text = state.ticketName + " " + stringResource(R.string.ticket_passed),
                        fontSize = 15.sp
                    )

                    Row(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_result),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )

                            Text(
                                modifier = Modifier.padding(start = 3.dp),
                                text = "${state.correctAnswers} / ${state.allAnswers}",
                                textAlign = TextAlign.Center
                            )

                            Spacer(Modifier.weight(1F))

                            Icon(
                                painter = painterResource(R.drawable.ic_clock),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )

                            Text(
                                modifier = Modifier.padding(start = 6.dp),
                                text = time,
                                textAlign = TextAlign.Center
                            )
                        }
                    )
                }
            )
        }
    )
}

/**
 * Mirrors SolvedCorrect and differs only in colorNegative, the cancel icon and the not-passed
 * text. Any layout change must be made in both functions to keep the two outcomes consistent.
 */
@Composable
private fun SolvedIncorrect(
    modifier: Modifier,
    state: ResultViewModel.State
) {
    // Same guard as SolvedCorrect: a null time hides the card while the rest of the screen
    // remains.
    val solvingTime = state.time ?: return
    // For example, a time of 90000 becomes an Instant 90 seconds after the epoch before
    // formatting.
    val time = DateTimeUtils.timeForTicket(Instant.fromEpochMilliseconds(solvingTime))

    // The card shares the same size, corner radius and elevation as the passed card, so switching
    // outcomes does not shift the layout.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = 8.dp,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(top = 60.dp)
                            .clip(shape = CircleShape)
                            .background(colorNegative),
                        contentAlignment = Alignment.Center,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_cancel),
                                contentDescription = null,
                                modifier = Modifier.size(45.dp),
                                tint = Color.White
                            )
                        }
                    )

                    Text(
                        modifier = Modifier.padding(top = 10.dp),
                        text = state.ticketName + " " + stringResource(R.string.ticket_not_passed),
                        fontSize = 15.sp
                    )

                    Row(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            Icon(
                                painter = painterResource(R.drawable.ic_result),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )

                            Text(
                                modifier = Modifier.padding(start = 3.dp),
                                text = "${state.correctAnswers} / ${state.allAnswers}",
                                textAlign = TextAlign.Center
                            )

                            Spacer(Modifier.weight(1F))

                            Icon(
                                painter = painterResource(R.drawable.ic_clock),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )

                            Text(
                                modifier = Modifier.padding(start = 6.dp),
                                text = time,
                                textAlign = TextAlign.Center
                            )
                        }
                    )
                }
            )
        }
    )
}

/**
 * Full-width button whose click is passed straight through from ResultContent, so its behaviour is
 * defined by the caller.
 */
@Composable
private fun SubmitButton(
    modifier: Modifier,
    onSubmit: () -> Unit
) {
    // The clip comes after the padding, so the 12dp rounding cuts the button's own bounds rather
    // than the padded area around it.
    Button(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 18.dp)
            .clip(shape = RoundedCornerShape(12.dp))
            .fillMaxWidth(),
        onClick = onSubmit,
        content = { Text(text = stringResource(R.string.submit)) }
    )
}
