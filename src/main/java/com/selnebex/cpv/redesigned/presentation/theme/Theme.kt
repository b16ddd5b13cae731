/*
 * Builds a light Material theme for Compose from a palette, three rounded corner sizes and four
 * text styles, and WheelKarelMainTheme passes them into a single MaterialTheme. Composables placed
 * inside it read these values through MaterialTheme.colors, typography and shapes. A condensed
 * font family is declared alongside for separate use.
 */
package com.selnebex.cpv.redesigned.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selnebex.cpv.R

/**
 * Only one font resource, at medium weight, is declared in this family.
 */
val RobotoCondensed = FontFamily(
        Font(R.font.roboto_condensed_medium, weight = FontWeight.Medium)
)

val SmallShapeSize = 8.dp
val MediumShapeSize = 16.dp
val LargeShapeSize = 24.dp

/**
 * Only primary, background and surface are set here; every other colour slot keeps the lightColors
 * defaults.
 */
private val LightColorPalette = lightColors(
        primary = BlueMaterial700,
        background = BlueMaterial50,
        surface = White
)

/**
 * The small, medium and large slots map to 8, 16 and 24 dp corner radii, so a component using
 * MaterialTheme.shapes.medium gets 16 dp rounding.
 */
private val Shapes = Shapes(
        small = RoundedCornerShape(SmallShapeSize),
        medium = RoundedCornerShape(MediumShapeSize),
        large = RoundedCornerShape(LargeShapeSize)
)

/**
 * Styles not listed here keep Material's defaults. Subtitle1 uses the near-white BlueMaterial50
 * and caption uses pure White, so text in those styles needs a dark background to be readable.
 */
private val Typography = Typography(
        subtitle1 = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
                color = BlueMaterial50
        ),
        subtitle2 = TextStyle(
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                letterSpacing = 0.sp,
                color = MainDark
        ),
        body2 = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 13.sp,
                lineHeight = 15.sp,
                letterSpacing = 0.sp,
                color = Blue40
        ),
        caption = TextStyle(
                fontWeight = FontWeight.Normal,
                fontSize = 11.sp,
                lineHeight = 12.sp,
                letterSpacing = 0.sp,
                color = White
        )
)

/**
 * Wrap screen content in this function so its descendants get the palette, typography and shapes
 * defined above; content is passed straight through to MaterialTheme.
 */
@Composable
fun WheelKarelMainTheme(content: @Composable () -> Unit) {
        MaterialTheme(
                colors = LightColorPalette,
                typography = Typography,
                shapes = Shapes,
                content = content
        )
}
