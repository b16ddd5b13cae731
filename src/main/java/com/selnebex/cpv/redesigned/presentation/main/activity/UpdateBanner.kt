/*
 * Draws a full-screen update prompt: a cropped background image, a centered icon, and a
 * bottom-aligned column with a title, body text and a full-width button. The three layers are
 * children of one Surface and are stacked in declaration order, so each later layer paints over
 * the earlier ones. The button's click handler passes the composition's Context to
 * IntentUtils.tryOpenGooglePlay, and the preview renders the banner inside the app theme.
 */
package com.selnebex.cpv.redesigned.presentation.main.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selnebex.cpv.R
import com.selnebex.cpv.redesigned.presentation.components.FilledTextButton
import com.selnebex.cpv.redesigned.presentation.core.utlis.IntentUtils
import com.selnebex.cpv.redesigned.presentation.theme.greenLoginStatic
import com.selnebex.cpv.redesigned.presentation.theme.white
import com.selnebex.cpv.redesigned.presentation.theme.WheelKarelMainTheme

@Composable
fun UpdateBanner(
    type: UpdateType,
    modifier: Modifier = Modifier
) {
    // Read here during composition and captured by the click lambda below, because a
    // CompositionLocal can only be read inside a composable scope and not inside onClick.
    val context = LocalContext.current
    Surface(modifier = modifier) {

        // Bottom layer; Crop scales the image to cover the whole surface and clips the overflow
        // instead of letterboxing.
        Image(
            painter = painterResource(R.drawable.suggested_update_screen),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // A separate full-size Box lets the icon be centered with align, which needs a BoxScope.
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(R.drawable.ic_update_center),
                contentDescription = "updateIcon",
                modifier = Modifier.align(Alignment.Center)
            )
        }

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 32.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The weighted spacer takes up the leftover height and pushes the texts and button
                // to the bottom, and spacedBy still adds 16.dp after it.
                Spacer(modifier = Modifier.weight(1f))

                // The explicit fontSize and fontWeight override those from subtitle1, and a longer
                // title is cut off after two lines.
                Text(
                    text = stringResource(R.string.update_banner_title),
                    color = white,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle1
                )

                Text(
                    text = stringResource(R.string.update_banner_text),
                    color = white,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 4,
                    style = MaterialTheme.typography.subtitle1,
                )
                // Each click runs IntentUtils.tryOpenGooglePlay with the context captured above.
                FilledTextButton(
                    onClick = { IntentUtils.tryOpenGooglePlay(context) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp),
                    backgroundColor = greenLoginStatic
                ) {
                    Text(text = stringResource(R.string.update_banner_button))
                }
            }
        }
    }
}

@DarkLightPreview
@Composable
private fun UpdateBannerPreview() {
    WheelKarelMainTheme {
        UpdateBanner(
            type = UpdateType.Force,
        )
    }
}
