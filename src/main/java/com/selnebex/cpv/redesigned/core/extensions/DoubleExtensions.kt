package com.selnebex.cpv.redesigned.core.extensions

import java.util.Locale

/**
 * Converts a Double to a String representation, formatted to one decimal place or as a whole number if applicable.
 *
 * @return A String representation of the double with formatting applied.
 */
fun Double.formatToNonDecimalsOrOne(): String {
  // Whole values drop decimals: 3.0 gives "3", 2.36 gives "2,4" because the ru locale uses a
  // comma.
  return if (this == toInt().toDouble()) {
    toInt().toString()
  } else {
    String.format(Locale("ru"), "%.1f", this)
  }
}
