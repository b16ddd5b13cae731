package com.selnebex.cpv.redesigned.presentation.screens.driving.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.baseviews.BaseTopBarNavigationIcon
import com.selnebex.cpv.redesigned.presentation.baseviews.RoundedTopBar
import com.selnebex.cpv.redesigned.presentation.core.utlis.StringFormatUtils
import com.selnebex.cpv.redesigned.presentation.theme.blue20
import com.selnebex.cpv.redesigned.presentation.theme.blue40
import com.selnebex.cpv.redesigned.presentation.theme.blue60
import com.selnebex.cpv.redesigned.presentation.theme.blueMaterial500
import com.selnebex.cpv.redesigned.presentation.theme.mainDark
import com.selnebex.cpv.redesigned.presentation.theme.ticketSuccessGreen
import com.selnebex.cpv.redesigned.presentation.theme.white

/**
 * Displays the top bar of the screen with a rounded background, a back navigation icon and the title.
 *
 * @param screenTitle The title to display in the top bar.
 * @param onNavigateBack Called when the back navigation icon is clicked.
 */
@Composable
fun ScreenTitleTopBar(
    screenTitle: String,
    onNavigateBack: () -> Unit
) {
    RoundedTopBar(
        modifier = Modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fixed at 24dp so the title's start position stays the same whatever icon
            // BaseTopBarNavigationIcon draws.
            BaseTopBarNavigationIcon(
                onClick = onNavigateBack,
                modifier = Modifier.size(24.dp)
            )
            Text(
                text = screenTitle,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}

/**
 * Displays the current training stage and a visual progress indicator composed of segmented bars.
 * Used to show progress from stage 1 to stage 3.
 *
 * @param stage The current driving stage level (1..3).
 * @param modifier Optional [Modifier] to apply to the root column.
 */
@Composable
fun StageIndicator(
    stage: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The stage number is formatted into the string resource, so that resource must take one
        // integer argument.
        Text(
            text = stringResource(R.string.drivings_stage_label, stage),
            color = mainDark,
            style = MaterialTheme.typography.subtitle1
        )

        // The row is 12dp tall while each bar is 4dp and aligned to the top, which leaves 8dp of
        // empty space below the bars.
        Row(
            modifier = Modifier.height(12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Bars are 1-based: bar index i is lit when i + 1 <= stage, so stage 2 lights the
            // first two bars. A stage of 0 or below lights none, and anything above 3 lights all
            // three; the text above still shows the raw value.
            repeat(3) { index ->
                Box(
                    modifier = Modifier
                        .height(4.dp)
                        .weight(1f)
                        .background(
                            color = if (index + 1 <= stage) ticketSuccessGreen else blue20,
                            shape = RoundedCornerShape(10.dp)
                        )
                )
            }
        }
    }
}

/**
 * Displays trainer information in a card including avatar and name.
 *
 * @param avatarUrl The URL to the trainer's avatar image.
 * @param fullName The full name of the trainer.
 * @param firstName The first name of the trainer.
 * @param secondName The last name of the trainer.
 * @param modifier Optional [Modifier] for styling.
 */
@Composable
fun TrainerCard(
    avatarUrl: String,
    fullName: String,
    firstName: String,
    secondName: String,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        elevation = 5.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            TrainerAvatar(
                modifier = Modifier.size(64.dp),
                avatarUrl = avatarUrl,
                firstName = firstName,
                secondName = secondName
            )

            // The weight lets the name take all the width left after the fixed 64dp avatar and the
            // 16dp gap, so a long name wraps inside the card instead of pushing it wider.
            TrainerLabel(
                modifier = Modifier.weight(1f),
                fullName = fullName,
                textAlign = TextAlign.Unspecified
            )
        }
    }
}

/**
 * Displays a trainer's avatar image, or the capital letters of their names, or the app logo
 * when neither is available.
 *
 * @param avatarUrl The URL to the trainer's avatar image.
 * @param firstName The first name of the trainer.
 * @param secondName The second name of the trainer.
 * @param modifier Modifier to adjust the layout or appearance.
 * @param color The background color to display
 * @param shape The shape of the surface containing the avatar
 */
@Composable
fun TrainerAvatar(
    avatarUrl: String,
    firstName: String,
    secondName: String,
    modifier: Modifier = Modifier,
    color: Color = blueMaterial500,
    shape: Shape = MaterialTheme.shapes.medium
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = color
    ) {
        // A blank URL, including one made only of spaces, skips image loading entirely, so
        // AsyncImage is never handed an empty model.
        if (avatarUrl.isNotBlank()) {
            AsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = avatarUrl,
                contentDescription = "trainer avatar image",
                contentScale = ContentScale.Crop
            )
        } else {
            // The box fills the surface so that the initials or the logo are centred within the
            // avatar's bounds rather than in the top corner.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {
                // The initials are only computed when there is no avatar URL; the name parameters
                // are unused while an image is shown.
                val letters = StringFormatUtils.buildCapitalLettersString(firstName, secondName)
                // The initials can come back blank even when this branch is reached, for example
                // when both names are empty. In that case the logo is shown instead of an empty
                // text box.
                if(letters.isNotBlank()){
                    Text(
                        text = letters,
                        fontSize = 28.sp,
                        letterSpacing = 0.sp,
                        color = white,
                        lineHeight = 36.sp
                    )
                } else {
                    // Tint is Unspecified so the logo keeps its own colours rather than being
                    // recoloured with the content colour.
                    Icon(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        painter = painterResource(R.drawable.app_logo),
                        contentDescription = "trainer avatar placeholder icon",
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}

/**
 * Displays the trainer's full name and a label indicating they are a driving teacher.
 *
 * @param fullName The full name of the trainer.
 * @param modifier Optional [Modifier] to apply layout or styling.
 * @param textAlign The alignment of the text.
 */
@Composable
fun TrainerLabel(
    fullName: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Center
) {
    val labelText = buildAnnotatedString {
        // The newline places the instructor label on its own line under the name. If it is
        // removed, the two run together on one line.
        append("$fullName\n")
        // Both lines share one Text, so the label's smaller size and faded colour have to come
        // from a span rather than from the Text parameters, which only style the name line.
        withStyle(SpanStyle(color = blue40.copy(alpha = 0.6f), fontSize = 12.sp)){
            append(stringResource(R.string.drivings_instructor_label))
        }
    }

    Text(
        modifier = modifier,
        text = labelText,
        fontSize = 16.sp,
        letterSpacing = 0.sp,
        textAlign = textAlign,
        color = blue60,
        lineHeight = 18.sp
    )
}
