/*
 * Defines the app's palette as top-level Compose Color constants, each built from a hex literal
 * read as 0xAARRGGBB: the first byte after 0x is alpha, and the next three are red, green and
 * blue. Theme.kt uses a few of them (BlueMaterial700, BlueMaterial50, White, MainDark, Blue40) for
 * the Material palette and text styles. The rest are plain public values that any composable can
 * import.
 */
package com.selnebex.cpv.redesigned.presentation.theme

import androidx.compose.ui.graphics.Color

val ColorPrimary = Color(0xFF3C90BC)
val ColorBLueLight = Color(0xFF99CCFF)
/**
 * Alpha 0x45 is 69 of 255, so this is black at about 27% opacity and lets whatever lies beneath
 * show through.
 */
val ColorDisabled = Color(0x45000000)

val ColorErrorRed = Color(0xFFCC0000)
val ColorLightGray = Color(0xFFA9A9A9)
val ColorLight = Color(0xFFE0E0E0)
/**
 * Alpha 0x7E is 126 of 255, about 49% opaque white; the 0x66 on the next line is 102 of 255, or
 * 40%.
 */
val ColorWhiteTransparent = Color(0x7EFFFFFF)
val ColorPartlyTransparent = Color(0x66ffffff)
val ColorBlue = Color(0xFF0080FF)

val ColorPositive = Color(0xFF1BA39C)
val ColorNegative = Color(0xFFE74C3C)

val ColorTicketStarted = Color(0xFFFFD700)


val BlueMaterial800 = Color(0xFF0B2965)
val BlueMaterial700 = Color(0xFF0E3583)
val BlueMaterial600 = Color(0xFF1244A7)
val BlueMaterial50 = Color(0xFFE8EDF8)
val BlueMaterial40 = Color(0xFFEFF3FA)
val BlueMaterial300 = Color(0xFF6286CF)
val White = Color(0xFFFFFFFF)
/**
 * The suffixes match the alpha bytes: 0x33 is 51/255, which is 20%, and 0xB3 is 179/255, about 70%
 * black.
 */
val Black20 = Color(0x33000000)
val Black70 = Color(0xB3000000)


val MainDark = Color(0xFF2E2E2E)
val MainRed = Color(0xFFE51A3C)
val MainYellow = Color(0xFFFFCC00)
val MaterialRed50 = Color(0xFFFDE8EC)
val MaterialRed200 = Color(0xFFF496A5)
val MaterialRed300 = Color(0xFFEE667C)
val MaterialRed500 = Color(0xFFE61A3C)
val Red40 = Color(0xFFEF6F84)
val Blue10 = Color(0xFFE7E9EC)
val Blue20 = Color(0xFFC6C9D1)
val Blue30 = Color(0xFF989EAD)
val Blue40 = Color(0xFF687187)
val Blue50 = Color(0xFF3B4762)
val Blue60 = Color(0xFF101E40)
val Blue80 = Color(0xFF0B152D)
val Blue90 = Color(0xFF091124)
val BlueMaterial100 = Color(0xFFB6C7E9)
val BlueMaterial200 = Color(0xFF93ACDE)
val BlueMaterial400 = Color(0xFF436FC6)
val BlueMaterial500 = Color(0xFF144BB8)
val TicketSuccessGreen = Color(0xFFABE54D)
val TicketProgressGreen = Color(0xFFBDE47E)
val DeepGreenProgress = Color(0xFF6FB400)
val BGrey70 = Color(0xFF9FA1A8)
/**
 * Same value as White, so the two can be swapped with no visual change.
 */
val Cultured = Color(0xFFFFFFFF)


/**
 * These two repeat the values of MaterialRed50 and MaterialRed500 exactly.
 */
val RedMaterial50 = Color(0xFFFDE8EC)
val RedMaterial500 = Color(0xFFE61A3C)

val GreenLoginStatic = Color(0xFF29B859)

val YellowWarning = Color(0xFFFF6300)
val LightSilver = Color(0xFFD9D9D9)
val Violet13 = Color(0xFF292E3D)
val WhiteSmoke = Color(0xFFF2F2F2)
val VividOrange = Color(0xFFFF9900)
