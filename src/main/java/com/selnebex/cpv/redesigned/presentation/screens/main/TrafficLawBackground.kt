/*
 * Draws the background picture for one traffic law type, using the drawable id that the type
 * supplies through backgroundImageId.
 */
package com.selnebex.cpv.redesigned.presentation.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes

@Composable
internal fun TrafficLawBackground(trafficLawType: TrafficLawsTypes) {
    // The image sits in an 80 dp square. FillWidth scales it to that width and keeps its aspect
    // ratio, so a tall image is cropped top and bottom around the centre.
    Image(
        painter = painterResource(trafficLawType.backgroundImageId),
        contentDescription = "traffic law background",
        modifier = Modifier.size(80.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillWidth,
    )
}
