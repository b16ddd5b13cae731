/*
 * Holds a width and height in Dp; the single-size constructor makes a square.
 */
package com.selnebex.cpv.redesigned.presentation.entities

import androidx.compose.ui.unit.Dp

data class UISize(val width: Dp, val height: Dp) {

    constructor(size: Dp) : this(size, size)
}
