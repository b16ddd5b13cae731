/*
 * Builds a composable lambda that draws the given law type's background drawable, scaled to fill
 * its width.
 */
package com.selnebex.cpv.redesigned.presentation.screens.pdd.pddlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.selnebex.cpv.redesigned.presentation.screens.main.items.TrafficLawsTypes

/**
 * The caller decides where the returned lambda is placed. fillMaxHeight with aspectRatio(1f) gives
 * a square whose side equals the available height.
 */
internal fun TrafficLawBackgroundImage(
    trafficLawType: TrafficLawsTypes
): @Composable () -> Unit = {
    Image(
        painterResource(trafficLawType.backgroundImageId),
        contentDescription = "traffic law background",
        modifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1f),
        contentScale = ContentScale.FillWidth
    )
}
