package com.selnebex.cpv.redesigned.presentation.theme

/**
 * Lower-case names under which the screens import the colours and sizes of Color.kt and Theme.kt.
 * They live in their own file because `white` and `White` in one file would both compile to getWhite().
 */
val blue20 = Blue20
val blue30 = Blue30
val blue40 = Blue40
val blue50 = Blue50
val blue60 = Blue60
val blue80 = Blue80
val blue90 = Blue90
val blueMaterial40 = BlueMaterial40
val blueMaterial50 = BlueMaterial50
val blueMaterial100 = BlueMaterial100
val blueMaterial200 = BlueMaterial200
val blueMaterial300 = BlueMaterial300
val blueMaterial500 = BlueMaterial500
val blueMaterial600 = BlueMaterial600
val blueMaterial700 = BlueMaterial700
val colorErrorRed = ColorErrorRed
val colorLight = ColorLight
val colorLightGray = ColorLightGray
val colorNegative = ColorNegative
val colorPositive = ColorPositive
val colorPrimary = ColorPrimary
val colorTicketStarted = ColorTicketStarted
val deepGreenProgress = DeepGreenProgress
val greenLoginStatic = GreenLoginStatic
val lightSilver = LightSilver
val mainDark = MainDark
val mainRed = MainRed
val mainYellow = MainYellow
val red40 = Red40
val redMaterial50 = RedMaterial50
val redMaterial500 = RedMaterial500
val ticketSuccessGreen = TicketSuccessGreen
val violet13 = Violet13
val vividOrange = VividOrange
val white = White
val yellowWarning = YellowWarning

/**
 * Sizes follow the same rule as the colours: a lower-case alias never shares a file with its
 * capitalised source, because the JVM getter capitalises the first letter, so both names would
 * become one getter.
 */
val mediumShapeSize = MediumShapeSize
